/*
 * Reports a failed attempt to block group messages on the UI thread by closing the progress dialog
 * and toasting the message the block task carried.
 */
package net.ralrivel.project.megrez.function.chat;

import android.widget.Toast;

class BlockGroupErrorRunnable implements Runnable {
	final BlockGroupMessageRunnable task;
	BlockGroupErrorRunnable(BlockGroupMessageRunnable task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.activity.progressDialog.dismiss();
	    Toast.makeText(task.activity.getApplicationContext(), task.message, Toast.LENGTH_SHORT).show();
	}
}
