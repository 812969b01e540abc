/*
 * Background task that blocks the activity's group messages through the chat SDK, then posts a
 * success or error runnable back to the UI thread.
 */
package net.ralrivel.project.megrez.function.chat;

import com.easemob.chat.EMGroupManager;

class BlockGroupMessageRunnable implements Runnable {
	final GroupDetailsActivity activity;
	/**
	 * Text shown in the error toast when blocking fails.
	 */
	final String message;

	BlockGroupMessageRunnable(GroupDetailsActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		try {
	    	EMGroupManager.getInstance().blockGroupMessage(activity.groupId);
	    	activity.runOnUiThread(new BlockGroupSuccessRunnable(this));
		} catch (Exception e) {
		    e.printStackTrace();
		    activity.runOnUiThread(new BlockGroupErrorRunnable(this));
		}

	}
}
