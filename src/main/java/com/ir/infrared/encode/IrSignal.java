package com.ir.infrared.encode;

public final class IrSignal {

	public final SignalUnit unit;
	public final int frequency;
	public final int[] pattern;

	public IrSignal(SignalUnit unit, int frequency, int[] pattern) {
		this.unit = unit;
		this.frequency = frequency;
		this.pattern = pattern;
	}
}
