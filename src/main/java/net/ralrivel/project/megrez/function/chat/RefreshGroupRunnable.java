/*
 * Run on the UI thread after a successful member add, it updates the group details activity.
 */
package net.ralrivel.project.megrez.function.chat;

class RefreshGroupRunnable implements Runnable {
	final SubmitMembersCallback task;
	RefreshGroupRunnable(SubmitMembersCallback task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.task.activity.updateGroup();
	}
}
