/*
 * UI-thread success path of contact deletion: closes the dialog, removes the user from the adapter
 * and redraws the list.
 */
package net.ralrivel.project.megrez.function.chat;

class DeleteContactSuccessRunnable implements Runnable {
	final DeleteContactTask task;

	DeleteContactSuccessRunnable(DeleteContactTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.dialog.dismiss();
		task.contactlistFragment.adapter.remove(task.user);
		task.contactlistFragment.adapter.notifyDataSetChanged();
	}
}
