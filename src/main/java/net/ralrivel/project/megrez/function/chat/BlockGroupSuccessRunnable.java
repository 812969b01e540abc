/*
 * UI-thread follow-up to a successful block: shows the blocked icon, hides the unblocked one and
 * closes the activity's progress dialog.
 */
package net.ralrivel.project.megrez.function.chat;

import android.view.View;

class BlockGroupSuccessRunnable implements Runnable {
	final BlockGroupMessageRunnable task;
	BlockGroupSuccessRunnable(BlockGroupMessageRunnable task) {
		this.task = task;
	}
	
	@Override
	public void run() {
    	task.activity.iconBlocked.setVisibility(View.VISIBLE);
    	task.activity.iconUnblocked.setVisibility(View.INVISIBLE);
    	task.activity.progressDialog.dismiss();
	}
}
