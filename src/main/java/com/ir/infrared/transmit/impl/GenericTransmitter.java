package com.ir.infrared.transmit.impl;

import android.content.Context;

import com.ir.infrared.base.RemoteName;

public class GenericTransmitter extends DefaultTransmitter {

	public GenericTransmitter(Context context, RemoteName irName) {
		super(context, irName);
	}
}
