package com.github.ir.protocol;

import java.util.ArrayList;
import java.util.List;

public class IrCode {

	public int frequency;
	// carrier cycles, alternating mark/space, starting with a mark
	public int[] pattern;

	// us holds µs, marks positive, spaces negative: same-level neighbours merge, a leading space is dropped
	static IrCode build(int frequency, List<Double> us) {
		List<Double> merged = new ArrayList<>();
		for (double d : us) {
			int last = merged.size() - 1;
			if (last < 0 && d < 0)
				continue;
			if (last >= 0 && merged.get(last) > 0 == d > 0)
				merged.set(last, merged.get(last) + d);
			else
				merged.add(d);
		}
		IrCode code = new IrCode();
		code.frequency = frequency;
		code.pattern = new int[merged.size()];
		for (int i = 0; i < code.pattern.length; i++)
			code.pattern[i] = (int) Math.round(Math.abs(merged.get(i)) * frequency / 1e6);
		return code;
	}

	// Manchester: count bits of value, MSB first, two halves of t µs; oneMark: a '1' starts with a mark
	static void bits(List<Double> us, int value, int count, double t, boolean oneMark) {
		for (int i = count - 1; i >= 0; i--) {
			double first = ((value >> i & 1) == 1) == oneMark ? t : -t;
			us.add(first);
			us.add(-first);
		}
	}

	public static class Rc5 {
		// start 1, field 1, toggle 0, 5 address and 6 command bits (the low 11 bits of code)
		public static IrCode create(int frequency, int code) {
			List<Double> us = new ArrayList<>();
			bits(us, 0x3000 | code & 0x7FF, 14, 889, false);
			return build(frequency, us);
		}
	}

	public static class Rc6 {
		// mode 0: leader, start 1, mode 000, trailer 0 of double width, 8 address and 8 command bits
		public static IrCode create(int frequency, int code) {
			double t = 444;
			List<Double> us = new ArrayList<>();
			us.add(6 * t);
			us.add(-2 * t);
			bits(us, 0b1000, 4, t, true);
			bits(us, 0, 1, 2 * t, true);
			bits(us, code & 0xFFFF, 16, t, true);
			us.add(-6 * t);
			return build(frequency, us);
		}
	}

	public static class Default {
		// NEC at 38 kHz, bit 31 first
		public static IrCode create(int code) {
			List<Double> us = new ArrayList<>();
			us.add(9000.0);
			us.add(-4500.0);
			for (int i = 31; i >= 0; i--) {
				us.add(562.5);
				us.add((code >> i & 1) == 1 ? -1687.5 : -562.5);
			}
			us.add(562.5);
			return build(38000, us);
		}
	}
}
