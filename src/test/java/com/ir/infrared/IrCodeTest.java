/*
 * Checks that IrCode's protocol builders give alternating mark and space durations counted in
 * carrier cycles, and that IrEncoder turns cycles into microseconds for every transmitter type but
 * Obsolete.
 */
package com.ir.infrared;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.github.ir.protocol.IrCode;
import com.ir.infrared.encode.IrEncoder;
import com.ir.infrared.encode.IrSignal;
import com.ir.infrared.encode.SignalUnit;
import com.ir.infrared.transmit.TransmitterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IrCodeTest {

	/**
	 * The first '1' sends no leading space, and halves that meet are merged: the mark of bit 1 and
	 * the mark of the 0 after it make the 64 at index 2.
	 */
	@Test
	public void rc5() {
		// address 0, command 12: bits 1 1 0 00000 001100, '1' = space+mark; 889 µs = 32 cycles at 36 kHz
		assertArrayEquals(new int[] { 32, 32, 64, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 64, 32,
				32, 64, 32, 32, 32 }, IrCode.Rc5.create(36000, 12).pattern);
	}

	/**
	 * Spaces that meet merge as well: the start bit's space and the first mode bit's space make
	 * the 32 at index 3.
	 */
	@Test
	public void rc6() {
		// leader 6t 2t, start 1, mode 000, trailer 0 (2t), address 00000001, command 00001100, end 6t;
		// '1' = mark+space; t = 444 µs = 16 cycles at 36 kHz
		assertArrayEquals(new int[] { 96, 32, 16, 32, 16, 16, 16, 16, 16, 32, 32, 16, 16, 16, 16, 16, 16, 16, 16,
				16, 16, 16, 16, 16, 32, 32, 16, 16, 16, 16, 16, 16, 32, 16, 16, 32, 16, 16, 16, 96 },
				IrCode.Rc6.create(36000, 0x010C).pattern);
	}

	@Test
	public void nec() {
		// bytes 00 FF 00 FF in sending order; at 38 kHz 9000/4500 µs = 342/171, 562.5 = 21, 1687.5 = 64 cycles
		int[] expected = new int[67];
		java.util.Arrays.fill(expected, 21);
		expected[0] = 342;
		expected[1] = 171;
		// For each bit, index 2 + 2·bit holds its mark and 3 + 2·bit its space; only bits of the
		// FF bytes get the long space, and index 66 stays as the final mark.
		for (int bit = 8; bit < 16; bit++)
			expected[3 + 2 * bit] = expected[3 + 2 * (bit + 16)] = 64;
		IrCode code = IrCode.Default.create(0x00FF00FF);
		assertEquals(38000, code.frequency);
		assertArrayEquals(expected, code.pattern);
	}

	@Test
	public void encoderGivesMicrosecondsExceptToObsolete() {
		// one cycle at 36 kHz is 27.78 µs
		IrSignal cycles = new IrSignal(SignalUnit.Cycles, 36000, new int[] { 32, 64 });
		// The result is rounded, not truncated: 32 × 1,000,000 / 36000 = 888.9 gives 889, and 64
		// gives 1777.8, so 1778.
		assertArrayEquals(new int[] { 889, 1778 }, new IrEncoder(TransmitterType.HTC).encode(cycles).pattern);
		assertArrayEquals(cycles.pattern, new IrEncoder(TransmitterType.Obsolete).encode(cycles).pattern);
	}
}
