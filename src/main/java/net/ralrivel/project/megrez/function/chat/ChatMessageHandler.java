/*
 * Updates the microphone image from a message: the what field indexes micImages, so it must stay
 * within that array's bounds.
 */
package net.ralrivel.project.megrez.function.chat;

import android.os.Handler;
import android.os.Message;

class ChatMessageHandler extends Handler {
	final ChatActivity chatActivity;

	ChatMessageHandler(ChatActivity chatActivity) {
		this.chatActivity = chatActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		chatActivity.micImage.setImageDrawable(chatActivity.micImages[msg.what]);
	}
}
