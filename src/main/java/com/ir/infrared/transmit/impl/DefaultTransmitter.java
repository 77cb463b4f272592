package com.ir.infrared.transmit.impl;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import com.ir.infrared.base.RemoteName;
import com.ir.infrared.transmit.IrTransmitCommand;
import com.ir.infrared.transmit.Transmitter;

public class DefaultTransmitter extends Transmitter {

	public DefaultTransmitter(Context context, RemoteName irName) {
		super(context, irName);
	}

	@Override
	public void transmitCommand(IrTransmitCommand command) {
		ConsumerIrManager ir = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
		ir.transmit(command.frequency, command.pattern);
	}
}
