package net.ralrivel.project.megrez.function.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the invitation's details for a result (request 1): the list is reloaded when it returns.
 */
class NewFriendsItemClickListener implements AdapterView.OnItemClickListener {
	final NewFriendsMsgActivity activity;
	NewFriendsItemClickListener(NewFriendsMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.currentMessage = activity.messages.get(position);
		activity.startActivityForResult(new Intent(activity, NewFriendsMsgDetailActivity.class)
				.putExtra("message", activity.currentMessage), 1);
	}
}
