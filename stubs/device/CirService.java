// Stand-in for HTC's CIR service: answers each transmit request (what 4) with a reply (what 2) carrying its RID.
package device;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.tellenor.command.IrCommand;

public final class CirService extends Handler {

	public IrCommand command;

	public CirService() {
		super(Looper.getMainLooper());
	}

	public IBinder binder() {
		return new Messenger(this).getBinder();
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 4)
			return;
		command = (IrCommand) msg.getData().getSerializable("Command");
		Bundle b = new Bundle();
		b.putSerializable("RID", msg.getData().getSerializable("RID"));
		Message reply = Message.obtain(null, 2);
		reply.setData(b);
		try {
			msg.replyTo.send(reply);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}
}
