/*
 * UI-thread error path of contact deletion: closes the task's dialog and shows a long toast made
 * of the username followed by the exception's message.
 */
package net.ralrivel.project.megrez.function.chat;

import android.widget.Toast;

import net.ralrivel.project.megrez.global.MegrezApplication;

class DeleteContactErrorRunnable implements Runnable {
	final DeleteContactTask task;
	final Exception exception;
	DeleteContactErrorRunnable(DeleteContactTask task, Exception exception) {
		this.task = task;
		this.exception = exception;
	}

	@Override
	public void run() {
		task.dialog.dismiss();
		Toast.makeText(MegrezApplication.getInstance(), task.username + exception.getMessage(), Toast.LENGTH_LONG).show();
	}
}
