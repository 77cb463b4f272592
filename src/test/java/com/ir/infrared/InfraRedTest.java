/*
 * Tests InfraRed under Robolectric on its three transmit paths: the platform consumer IR service,
 * the TransmitterType.HTC bound service and an "irda" system service. Each test first fakes the
 * device (a registered binder, a manufacturer, a system service or a bindable component) and then
 * calls detectTransmitterType, initTransmitter and transmit in that order, since transmit fails
 * until a transmitter is initialized. JUnit builds a new instance for each test, so ir and command
 * start fresh. Bound-service steps finish only after the main looper is idled.
 */
package com.ir.infrared;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.IConsumerIrService;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.github.ir.protocol.IrCode;
import com.ir.infrared.base.RemoteName;
import com.ir.infrared.encode.IrEncoder;
import com.ir.infrared.encode.IrSignal;
import com.ir.infrared.encode.SignalUnit;
import com.ir.infrared.transmit.IrTransmitCommand;
import com.ir.infrared.transmit.TransmitterType;
import com.tellenor.client.CirServiceClient;
import com.tellenor.command.IrCommand;

import device.CirService;
import device.IrEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class InfraRedTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final InfraRed ir = new InfraRed(app, new RemoteName("Remote") {
	});
	/**
	 * A raw 342 and 171 at 38000 Hz; the Obsolete path sends exactly these numbers after the
	 * frequency, as "38000,342,171".
	 */
	private final IrTransmitCommand command = new IrTransmitCommand(38000, new int[] { 342, 171 });

	/**
	 * Fake "irda" system service: once it is registered, detection gives Obsolete, and sent keeps
	 * the last string written to it.
	 */
	public static final class Irda {
		String sent;

		public void write_irsend(String s) {
			sent = s;
		}
	}

	/**
	 * Service connections and Messenger messages are posted to the main looper, so binds and
	 * replies land only after this call.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sendsNecThroughTheEmitter() {
		IrEmitter emitter = new IrEmitter();
		// With this binder behind CONSUMER_IR_SERVICE, detection reports Actual.
		ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
		TransmitterType type = ir.detectTransmitterType();
		assertEquals(TransmitterType.Actual, type);
		IrCode code = IrCode.Default.create(0x20DF10EF);
		// The Actual encoder turns cycles into microseconds: 342 cycles at 38000 Hz is 342 ×
		// 1,000,000 / 38000 = 9000 µs, and 171 gives 4500.
		IrTransmitCommand nec = new IrEncoder(type).encode(new IrSignal(SignalUnit.Cycles, code.frequency, code.pattern));
		assertFalse(ir.transmit(nec)); // no transmitter yet
		ir.initTransmitter(type);
		assertTrue(ir.transmit(nec));
		assertEquals(38000, emitter.frequency);
		// back in µs: 21 cycles = 553, 64 = 1684; 0x20 is 0010 0000
		assertArrayEquals(new int[] { 9000, 4500, 553, 553, 553, 553, 553, 1684 }, Arrays.copyOf(emitter.pattern, 8));
		// 2 leader durations, a mark and a space for each of 32 bits, and 1 final mark: 2 + 64 + 1
		// = 67.
		assertEquals(67, emitter.pattern.length);
	}

	@Test
	public void detectsByMakerWithoutEmitter() {
		// With no consumer IR service, the result depends on Build.MANUFACTURER; the default
		// manufacturer gives Undefined.
		ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
		assertEquals(TransmitterType.Undefined, ir.detectTransmitterType());
		ShadowBuild.setManufacturer("HTC");
		assertEquals(TransmitterType.HTC, ir.detectTransmitterType());
		ShadowBuild.setManufacturer("samsung");
		assertEquals(TransmitterType.Undefined, ir.detectTransmitterType());
		// The manufacturer is still "samsung"; adding the "irda" service alone turns the result
		// into Obsolete.
		Irda irda = new Irda();
		shadowOf(app).setSystemService("irda", irda);
		assertEquals(TransmitterType.Obsolete, ir.detectTransmitterType());
		ir.initTransmitter(TransmitterType.Obsolete);
		assertTrue(ir.transmit(command));
		assertEquals("38000,342,171", irda.sent);
	}

	@Test
	public void htcSendsThroughTheCirService() {
		CirService cir = new CirService();
		ComponentName htc = new ComponentName("com.htc.cirmodule", "com.htc.cirmodule.CIRControlService");
		// From here on, bindService on this component connects to the CirService Messenger.
		shadowOf(app).setComponentNameAndServiceForBindService(htc, cir.binder());
		ir.initTransmitter(TransmitterType.HTC);
		assertFalse(ir.transmit(command)); // sendIrCommand gives null before binding
		idle();
		assertTrue(ir.transmit(command));
		// Lets CirService handle the what 4 message and keep its command.
		idle();
		assertArrayEquals(command.pattern, cir.command.pattern);

		List<Message> ui = new ArrayList<>();
		CirServiceClient client = new CirServiceClient(app, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// A copy is kept because the looper recycles the message once handleMessage
				// returns.
				ui.add(Message.obtain(msg));
			}
		});
		app.bindService(new Intent().setComponent(htc), client.serviceConnection, Context.BIND_AUTO_CREATE);
		idle();
		// The returned UUID is the request id that CirService echoes under "RID" in its what 2
		// reply.
		UUID rid = client.sendIrCommand(new IrCommand(0, 38000, command.pattern));
		idle();
		Message reply = ui.get(ui.size() - 1);
		assertEquals(2, reply.what);
		assertEquals(rid, reply.getData().getSerializable("RID"));
	}
}
