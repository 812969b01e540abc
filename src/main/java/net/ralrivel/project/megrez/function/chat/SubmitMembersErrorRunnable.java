package net.ralrivel.project.megrez.function.chat;

import android.widget.Toast;

import net.ralrivel.project.cjjskjdx.R;

import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * Closes the loading dialog after the add-members request failed and says so.
 */
class SubmitMembersErrorRunnable implements Runnable {
	final SubmitMembersCallback callback;
	SubmitMembersErrorRunnable(SubmitMembersCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		LoadingDialog.dismissLoading();
		Toast.makeText(callback.task.activity, R.string.Add_group_members_fail, Toast.LENGTH_SHORT).show();
	}
}
