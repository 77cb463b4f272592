// Stand-in for LG's IR blaster SDK: there is no LG blaster here; sent patterns are logged.
package com.lge.hardware.IRBlaster;

import android.content.Context;
import android.util.Log;

public class IRBlaster {

	private static final IRBlaster blaster = new IRBlaster();

	public static boolean isSdkSupported(Context context) {
		// Reports no SDK support on every device.
		return false;
	}

	public static IRBlaster getIRBlaster(Context context) {
		return blaster;
	}

	public int sendIRPattern(int frequency, int[] pattern) {
		Log.i("IRBlaster", "sends " + frequency + " Hz, " + pattern.length + " durations");
		return 0;
	}
}
