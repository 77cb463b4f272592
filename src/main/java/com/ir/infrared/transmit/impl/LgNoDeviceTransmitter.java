package com.ir.infrared.transmit.impl;

import android.content.Context;

import com.ir.infrared.base.RemoteName;

public class LgNoDeviceTransmitter extends LgTransmitter {

	public LgNoDeviceTransmitter(Context context, RemoteName irName) {
		super(context, irName);
	}
}
