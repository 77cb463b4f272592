/*
 * Base for transmitters that keeps a context and a RemoteName; subclasses must implement
 * transmitCommand, while start and stop do nothing unless overridden.
 */
package com.ir.infrared.transmit;

import android.content.Context;

import com.ir.infrared.base.RemoteName;

public abstract class Transmitter {

	protected final Context context;
	public final RemoteName irName;

	public Transmitter(Context context, RemoteName irName) {
		this.context = context;
		this.irName = irName;
	}

	public void start() {
	}

	public abstract void transmitCommand(IrTransmitCommand command);

	public void stop() {
	}

}
