package com.ir.infrared.transmit.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ir.infrared.base.RemoteName;
import com.ir.infrared.transmit.IrTransmitCommand;
import com.ir.infrared.transmit.Transmitter;
import com.tellenor.client.CirServiceClient;
import com.tellenor.command.IrCommand;

public class HtcTransmitter extends Transmitter {

	private final CirServiceClient client;

	public HtcTransmitter(Context context, RemoteName irName) {
		super(context, irName);
		client = new CirServiceClient(context, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				Log.w("IR", "CIR reply " + msg.what);
			}
		});
		context.bindService(new Intent().setComponent(new ComponentName("com.htc.cirmodule",
				"com.htc.cirmodule.CIRControlService")), client.serviceConnection, Context.BIND_AUTO_CREATE);
	}

	// not bound yet or send failed: throws, so InfraRed.transmit gives false
	@Override
	public void transmitCommand(IrTransmitCommand command) {
		if (client.sendIrCommand(new IrCommand(0, command.frequency, command.pattern)) == null)
			throw new IllegalStateException("CIR command not sent");
	}
}
