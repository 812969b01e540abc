package net.ralrivel.project.megrez.function.chat;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on the group list: reloads the groups the chat service holds.
 */
class GroupsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final GroupsActivity activity;
	GroupsRefreshListener(GroupsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshGroups();
		activity.swipeLayout.setRefreshing(false);
	}
}
