/*
 * Posted on the UI thread when fetching the group fails; it only closes the shared loading dialog.
 */
package net.ralrivel.project.megrez.function.chat;

import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class FetchGroupErrorRunnable implements Runnable {
	final FetchGroupRunnable task;
	FetchGroupErrorRunnable(FetchGroupRunnable task) {
		this.task = task;
	}
	
	@Override
	public void run() {
        LoadingDialog.dismissLoading();
	}
}
