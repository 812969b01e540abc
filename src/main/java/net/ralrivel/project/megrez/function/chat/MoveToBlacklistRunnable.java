package net.ralrivel.project.megrez.function.chat;

import android.widget.Toast;

import com.easemob.chat.EMGroupManager;

/**
 * Moves the member picked on the grid (selectedUsername) into the group's blacklist on a worker
 * thread, then reloads the members.
 */
class MoveToBlacklistRunnable implements Runnable {
	final GroupDetailsActivity activity;
	final String successText;
	final String failText;

	MoveToBlacklistRunnable(GroupDetailsActivity activity, String successText, String failText) {
		this.activity = activity;
		this.successText = successText;
		this.failText = failText;
	}

	@Override
	public void run() {
		try {
			EMGroupManager.getInstance().blockUser(activity.groupId, activity.selectedUsername);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.progressDialog.dismiss();
					Toast.makeText(activity.getApplicationContext(), successText, Toast.LENGTH_SHORT).show();
					activity.updateGroup();
				}
			});
		} catch (Exception e) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.progressDialog.dismiss();
					Toast.makeText(activity.getApplicationContext(), failText, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
