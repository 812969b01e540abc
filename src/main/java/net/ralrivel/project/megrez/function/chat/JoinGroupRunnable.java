package net.ralrivel.project.megrez.function.chat;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMGroupManager;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * Joins the shown group on a worker thread, then reloads the group details.
 */
class JoinGroupRunnable implements Runnable {
	final GroupDetailsActivity activity;

	JoinGroupRunnable(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			EMGroupManager.getInstance().joinGroup(activity.groupId);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.joinButton.setVisibility(View.GONE);
					activity.updateGroup();
				}
			});
		} catch (final Exception e) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					LoadingDialog.dismissLoading();
					Toast.makeText(activity.getApplicationContext(),
							activity.getString(R.string.Join_the_group_chat_failure) + e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
