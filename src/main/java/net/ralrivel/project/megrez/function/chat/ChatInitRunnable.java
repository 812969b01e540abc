/*
 * Runnable whose only step is refreshing the chat activity's message adapter.
 */
package net.ralrivel.project.megrez.function.chat;

class ChatInitRunnable implements Runnable {
	final ChatActivity activity;
	ChatInitRunnable(ChatActivity arg0) {
		activity = arg0;
	}
	
	@Override
	public void run() {
		activity.adapter.refresh();
	}
}
