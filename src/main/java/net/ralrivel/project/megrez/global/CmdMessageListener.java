/*
 * Relays each new CMD message from the chat SDK as an app-wide broadcast. It uses the action
 * string held by the MessageNotifier that created it and puts the message under the extra key
 * "message"; other event types are ignored.
 */
package net.ralrivel.project.megrez.global;

import android.content.Intent;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;

class CmdMessageListener implements EMEventListener {
	
	final MessageNotifier notifier;
	
	CmdMessageListener( MessageNotifier mn ){
		notifier = mn;
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewCMDMessage:
			EMMessage message = (EMMessage) event.getData();
			
			Intent broadcastIntent = new Intent();
			broadcastIntent.setAction(notifier.receiveAction);
			broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
			broadcastIntent.putExtra("message", message);
			MegrezApplication.getInstance().sendBroadcast(broadcastIntent);
			break;
		default:
			break;
		}

	}
}
