package net.ralrivel.project.megrez.function.chat;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMGroupManager;

/**
 * Unblocks the group's messages on a worker thread; the icons switch to unblocked on success, the
 * failure text is shown otherwise.
 */
class UnblockGroupMessageRunnable implements Runnable {
	final GroupDetailsActivity activity;
	final String failText;

	UnblockGroupMessageRunnable(GroupDetailsActivity activity, String failText) {
		this.activity = activity;
		this.failText = failText;
	}

	@Override
	public void run() {
		try {
			EMGroupManager.getInstance().unblockGroupMessage(activity.groupId);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.iconBlocked.setVisibility(View.INVISIBLE);
					activity.iconUnblocked.setVisibility(View.VISIBLE);
					activity.progressDialog.dismiss();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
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
