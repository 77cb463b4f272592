package com.ir.infrared.transmit.impl;

import android.content.Context;

import com.ir.infrared.base.RemoteName;
import com.ir.infrared.transmit.IrTransmitCommand;
import com.ir.infrared.transmit.Transmitter;
import com.lge.hardware.IRBlaster.IRBlaster;

public class LgTransmitter extends Transmitter {

	public LgTransmitter(Context context, RemoteName irName) {
		super(context, irName);
	}

	@Override
	public void transmitCommand(IrTransmitCommand command) {
		IRBlaster.getIRBlaster(context).sendIRPattern(command.frequency, command.pattern);
	}
}
