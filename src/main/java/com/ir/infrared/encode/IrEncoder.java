package com.ir.infrared.encode;

import com.ir.infrared.transmit.IrTransmitCommand;
import com.ir.infrared.transmit.TransmitterType;

public final class IrEncoder {

	private final TransmitterType type;

	public IrEncoder(TransmitterType type) {
		this.type = type;
	}

	// Obsolete transmitters take carrier cycles, all others microseconds
	public IrTransmitCommand encode(IrSignal signal) {
		SignalUnit unit = type == TransmitterType.Obsolete ? SignalUnit.Cycles : SignalUnit.Microseconds;
		int[] pattern = signal.pattern.clone();
		if (signal.unit != unit) {
			double factor = unit == SignalUnit.Microseconds ? 1e6 / signal.frequency : signal.frequency / 1e6;
			for (int i = 0; i < pattern.length; i++)
				pattern[i] = (int) Math.round(pattern[i] * factor);
		}
		return new IrTransmitCommand(signal.frequency, pattern);
	}
}
