package net.ralrivel.project.megrez.function.chat;

import android.view.View;
import android.widget.AdapterView;

/**
 * Told by the invitation adapter after a row was deleted: an emptied list shows the no-data view.
 */
class NewFriendsListener implements AdapterView.OnItemClickListener {
	final NewFriendsMsgActivity activity;
	NewFriendsListener(NewFriendsMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.messages == null || activity.messages.isEmpty()) {
			activity.showNoFriendDataView(null);
		}
	}
}
