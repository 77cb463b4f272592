package com.tellenor.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.tellenor.command.IrCommand;

import java.util.UUID;

/**
 * Client end of a Messenger link to the IR service. Requests go out with serviceRet as replyTo,
 * and replies are forwarded to the UI Handler given to the constructor.
 */
public final class CirServiceClient
{
	// Messages sent to the service
	private static final int MSG_REGISTER_CLIENT = 1;
	private static final int MSG_TRANSMIT_IR = 4;
	
	// Message sent to the UI once the service is connected
	private static final int MSG_CONNECT_TO_CIR_SERVICE = 8;
	
	// Replies received from the service
	private static final int MSG_RET_LEARN_IR = 1;
	/**
	 * Reply codes are a separate number space from request codes. MSG_RET_LEARN_IR and
	 * MSG_REGISTER_CLIENT are both 1, so a what value only has meaning together with its
	 * direction.
	 */
	private static final int MSG_RET_TRANSMIT_IR = 2;
	private static final int MSG_RET_CANCEL = 6;
	private static final int MSG_RET_DISCARD = 7;
	
	public Context context = null;
	public Messenger service = null;
	public boolean isBound = false;
	
	private Handler mHandler = null;       // handler for UI threads
	
	public String tag = "CIRControl";
	
	// Messenger the service replies to, handled by ReplyHandler
	public final Messenger serviceRet = new Messenger(new ReplyHandler()); 
	
	// Class for interacting with the main interface of the service  
	public ServiceConnection serviceConnection = new ServiceConnection()
	{  
		@Override  
		public void onServiceConnected(ComponentName className, IBinder binder)
		{  
			service = new Messenger(binder);
			Log.w(tag, "onServiceConnected register client");
			// This must be set before registering, because sendMessageToService drops any message
			// while isBound is false or service is null.
			isBound = true;
			Bundle b = new Bundle();
			// Registration carries its own random RID, separate from the IDs that sendIrCommand
			// creates.
			b.putSerializable("RID", UUID.randomUUID());
			sendMessageToService(MSG_REGISTER_CLIENT, b);
	
			// The UI hears about the connection only after the register message has been sent.
			sendMessageToUI(CirServiceClient.this, MSG_CONNECT_TO_CIR_SERVICE,  null,  0,  0);
		}  
		  
		@Override  
		public void onServiceDisconnected(ComponentName className)
		{  
			// This is called when the connection with the service has been unexpectedly disconnected -  
			// process crashed  
			Log.w(tag, "onServiceDisconnected");
			// From here on every send is refused until onServiceConnected runs again.
			service = null;
			isBound = false;
		}  
	};
	
	/**
	 * With a null context both context and mHandler stay null. sendIrCommand then always returns
	 * null, and forwarding to the UI only logs.
	 */
	public CirServiceClient(Context context, Handler h){
		if(context != null){
			this.context = context;
			this.mHandler = h;
		}
	}

	/**
	 * Returns the random ID sent as "RID" so a reply can be matched to its request. Returns null
	 * when there is no context or no binding, or the send fails. irCommand and its pattern must be
	 * non-null because the log line reads both.
	 */
	public UUID sendIrCommand(IrCommand irCommand){
		if (context!=null && isBound){
			synchronized (this){
				Bundle b = new Bundle();
				b.putSerializable("Command", irCommand);
				
				UUID requestID = UUID.randomUUID();
				
				b.putSerializable("RID", requestID);
				
				Log.w(tag, "Control(L&S): UUID=" + requestID);
				
				Log.w(tag, "transmitIRCmd: drop=false {" + irCommand.id + " and " + irCommand.frequency + " and "  + irCommand.pattern.length  + "}");
				b.putBoolean("Drop", false);
				return sendMessageToService(MSG_TRANSMIT_IR, b ) ? requestID : null;
			}
		}
		else
		{
			Log.e(tag, "Cannot transmitIRCmd because null context or not bound yet!");
		}
		return null;
	}

	// Forwards a message to the UI handler
	static void sendMessageToUI(CirServiceClient client, int what, Bundle b, int arg1, int arg2){
		if(client.mHandler != null){
			Message msg = Message.obtain(null, what, arg1, arg2);
			if(b!=null){
				msg.setData(b);
			}
			Log.w(client.tag,
					"sendMessageToUI: " + what
					+ " and " + arg1
					+ " and " + arg2);
			client.mHandler.sendMessage(msg);
		}
		else
		{
			Log.e(client.tag, "sendMessageToUI: mHandler null");
		}
	}
	
	// Sending data to the service  
	final boolean sendMessageToService(int what, Bundle b)
	{  
		// A RemoteException is printed and gives false, so sendIrCommand returns null when the
		// send fails.
		if(isBound){  
			if (service != null)
			{  
				try
				{  
					Message msg = Message.obtain(null, what);  
					msg.setData(b);  
					msg.replyTo = serviceRet;  
					Log.w(tag, "sendMessageToService: " + what);
					// And send it to the service  
					service.send(msg);  
					return true;
				}  
				catch (RemoteException e){  
					e.printStackTrace();
				}  
			}  
			else
			{  
				Log.e(tag, "sendMessageToService: mService null");
			}
		}
		else  
		{
			Log.e(tag, "sendMessageToService: mIsBound false");
		}	  
		return false;
	}  
	
	 // Handle incoming messages from the service  
	final class ReplyHandler extends Handler
	{  
		/**
		 * Only the four listed reply codes reach the UI. Any other code goes to the base Handler
		 * alone.
		 */
		@Override  
		public void handleMessage(Message msg)
		{  
			switch (msg.what)
			{  
				case MSG_RET_LEARN_IR:  
					Log.w(tag, "Got <MSG_RET_LEARN_IR>");
					// Forward the reply to the UI
					sendMessageToUI(CirServiceClient.this, msg.what, msg.getData(),msg.arg1, msg.arg2);        
					break;  
		
				case MSG_RET_TRANSMIT_IR:  
					Log.w(tag, "Got <MSG_RET_TRANSMIT_IR>");
					sendMessageToUI(CirServiceClient.this, msg.what, msg.getData(),msg.arg1, msg.arg2);		// Forward the reply to the UI
					break;
		
				case MSG_RET_CANCEL:
					Log.w(tag, "Got <MSG_RET_CANCEL>");
					sendMessageToUI(CirServiceClient.this, msg.what, msg.getData(),msg.arg1, msg.arg2);		// Forward the reply to the UI
					break;
				
				case MSG_RET_DISCARD:
					Log.w(tag, "Got <MSG_RET_DISCARD>");
					sendMessageToUI(CirServiceClient.this, msg.what, msg.getData(), msg.arg1, msg.arg2);
					// falls through to the default handling
				default:
					super.handleMessage(msg);  
			}  
		}  
	}
}
