package net.ralrivel.project.megrez.function.chat;

import android.widget.Toast;

import com.easemob.chat.EMGroupManager;

/**
 * Dissolves the group (owner only) on a worker thread; on success the screen closes with RESULT_OK and the group
 * list drops the group.
 */
class DissolveGroupRunnable implements Runnable {
	final GroupDetailsActivity activity;
	final String failText;

	DissolveGroupRunnable(GroupDetailsActivity activity, String failText) {
		this.activity = activity;
		this.failText = failText;
	}

	@Override
	public void run() {
		try {
			EMGroupManager.getInstance().exitAndDeleteGroup(activity.groupId);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.progressDialog.dismiss();
					activity.setResult(GroupDetailsActivity.RESULT_OK);
					activity.finish();
					if (GroupsActivity.instance != null) {
						GroupsActivity.instance.onResume();
					}
				}
			});
		} catch (final Exception e) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.progressDialog.dismiss();
					Toast.makeText(activity.getApplicationContext(),
							failText + " " + e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
