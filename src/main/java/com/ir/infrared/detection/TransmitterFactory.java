package com.ir.infrared.detection;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Build;

import com.ir.infrared.base.RemoteName;
import com.ir.infrared.transmit.TransmitterType;
import com.lge.hardware.IRBlaster.IRBlaster;

import java.util.Locale;

public final class TransmitterFactory {

	private final Context context;

	public TransmitterFactory(Context context, RemoteName irName) {
		this.context = context;
	}

	public TransmitterType detect() {
		String maker = String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.ROOT);
		// LG devices report "LGE"
		boolean lg = maker.startsWith("lg");
		ConsumerIrManager ir = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
		if (ir != null && ir.hasIrEmitter()) {
			if (lg)
				return TransmitterType.LG_Actual;
			if (maker.equals("letv") || maker.equals("leeco") || maker.equals("lemobile"))
				return TransmitterType.Le;
			return TransmitterType.Actual;
		}
		if (maker.equals("samsung") && context.getSystemService("irda") != null)
			return TransmitterType.Obsolete;
		if (maker.equals("htc"))
			return TransmitterType.HTC;
		if (lg)
			return IRBlaster.isSdkSupported(context) ? TransmitterType.LG : TransmitterType.LG_WithOutDevice;
		return TransmitterType.Undefined;
	}
}
