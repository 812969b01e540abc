package net.ralrivel.project.megrez.function.chat;

import android.widget.Toast;

import com.easemob.chat.EMGroupManager;

import net.ralrivel.project.cjjskjdx.R;

/**
 * Leaves the group on a worker thread; on success the screen closes with RESULT_OK and the group
 * list drops the group.
 */
class ExitGroupRunnable implements Runnable {
	final GroupDetailsActivity activity;

	ExitGroupRunnable(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			EMGroupManager.getInstance().exitFromGroup(activity.groupId);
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
							activity.getString(R.string.Exit_the_group_chat_failure) + " " + e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
