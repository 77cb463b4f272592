package com.ir.infrared.transmit;

public final class IrTransmitCommand {

	public final int frequency;
	public final int[] pattern;

	public IrTransmitCommand(int frequency, int[] pattern) {
		this.frequency = frequency;
		this.pattern = pattern;
	}
}
