package com.ir.infrared.transmit.impl;

import android.content.Context;

import com.ir.infrared.base.RemoteName;

public class LeTransmitter extends DefaultTransmitter {

	public LeTransmitter(Context context, RemoteName irName) {
		super(context, irName);
	}
}
