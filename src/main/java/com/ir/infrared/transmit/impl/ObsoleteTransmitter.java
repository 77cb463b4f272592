package com.ir.infrared.transmit.impl;

import android.content.Context;

import com.ir.infrared.base.RemoteName;
import com.ir.infrared.transmit.IrTransmitCommand;
import com.ir.infrared.transmit.Transmitter;

public class ObsoleteTransmitter extends Transmitter {

	public ObsoleteTransmitter(Context context, RemoteName irName) {
		super(context, irName);
	}

	// the "irda" service takes "frequency,cycles,cycles,..."
	@Override
	public void transmitCommand(IrTransmitCommand command) {
		StringBuilder s = new StringBuilder().append(command.frequency);
		for (int p : command.pattern)
			s.append(',').append(p);
		Object irda = context.getSystemService("irda");
		try {
			irda.getClass().getMethod("write_irsend", String.class).invoke(irda, s.toString());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
