package net.ralrivel.project.megrez.function.chat;

import android.view.View;

import com.easemob.applib.controller.HXSDKHelper;

/**
 * Reloads the group list once groups have synced with the server, and hides the progress bar.
 */
class GroupSyncListener implements HXSDKHelper.HXSyncListener {
	final GroupsActivity activity;
	GroupSyncListener(GroupsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSyncSucess(final boolean success) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.progressBar.setVisibility(View.GONE);
				if (success) {
					activity.refreshGroups();
				}
			}
		});
	}
}
