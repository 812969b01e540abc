package net.ralrivel.project.megrez.function.chat;

/**
 * Refreshes the unread badge and the conversation list of the chat hub on the UI thread.
 */
class MobMainUiRunnable implements Runnable {
	final MobMainActivity activity;
	MobMainUiRunnable(MobMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateUnreadBadge();
		if (activity.chatHistoryFragment != null && activity.chatHistoryFragment.isAdded()) {
			activity.chatHistoryFragment.refreshConversations();
		}
	}
}
