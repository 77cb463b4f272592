// Stand-in for a phone's IR emitter: the platform's hidden consumer IR service, keeping what it sent.
package device;

import android.hardware.IConsumerIrService;
import android.os.IBinder;
import android.util.Log;

import java.util.Arrays;

public final class IrEmitter implements IConsumerIrService {

	public int frequency;
	public int[] pattern;
	public int count;

	@Override
	public boolean hasIrEmitter() {
		return true;
	}

	@Override
	public void transmit(String packageName, int carrierFrequency, int[] pattern) {
		Log.i("IrEmitter", packageName + " sends " + carrierFrequency + " Hz " + Arrays.toString(pattern));
		frequency = carrierFrequency;
		this.pattern = pattern;
		count++;
	}

	@Override
	public int[] getCarrierFrequencies() {
		// One fixed range from 30 to 60 kHz, while the platform service reads its ranges from the
		// IR hardware.
		return new int[] { 30000, 60000 };
	}

	@Override
	public IBinder asBinder() {
		return null;
	}
}
