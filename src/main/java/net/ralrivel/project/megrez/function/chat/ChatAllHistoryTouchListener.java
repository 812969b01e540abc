/*
 * Touch listener for the conversation history screen that hides the soft keyboard on every touch
 * event.
 */
package net.ralrivel.project.megrez.function.chat;

import net.ralrivel.project.megrez.function.message.MessageSumFragment;
import android.view.MotionEvent;
import android.view.View;

class ChatAllHistoryTouchListener implements View.OnTouchListener {
	final MessageSumFragment chatAllHistoryFragment;
	ChatAllHistoryTouchListener(MessageSumFragment context) {
		chatAllHistoryFragment = context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		chatAllHistoryFragment.hideSoftKeyboard();
		// Returning false leaves the event unconsumed, so the touched view still handles it
		// normally.
		return false;
	}
}
