package net.ralrivel.project.megrez.function.chat;

import android.widget.Toast;

import com.easemob.chat.EMGroupManager;

/**
 * Renames the group on a worker thread; on success the title shows the new name.
 */
class ChangeGroupNameRunnable implements Runnable {
	final GroupDetailsActivity activity;
	final String groupName;
	final String successText;
	final String failText;

	ChangeGroupNameRunnable(GroupDetailsActivity activity, String groupName, String successText, String failText) {
		this.activity = activity;
		this.groupName = groupName;
		this.successText = successText;
		this.failText = failText;
	}

	@Override
	public void run() {
		try {
			EMGroupManager.getInstance().changeGroupName(activity.groupId, groupName);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.progressDialog.dismiss();
					activity.setTitleText(groupName + "(" + activity.group.getAffiliationsCount() + activity.memberCountSuffix);
					Toast.makeText(activity.getApplicationContext(), successText, Toast.LENGTH_SHORT).show();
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
