/*
 * Runs on the UI thread after a blacklist sync: it reloads the blocked usernames into the
 * fragment's blackList field, then refreshes the contact list.
 */
package net.ralrivel.project.megrez.function.chat;

import com.easemob.chat.EMContactManager;

class BlacklistRefreshRunnable implements Runnable {
	final ContactBlacklistSyncListener listener;
	BlacklistRefreshRunnable(ContactBlacklistSyncListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.contactlistFragment.blackList = EMContactManager.getInstance().getBlackListUsernames();
		listener.contactlistFragment.refresh();
	}
}
