package net.ralrivel.project.megrez.function.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the group chat of the tapped group (chatType CHATTYPE_GROUP, groupId).
 */
class GroupsItemClickListener implements AdapterView.OnItemClickListener {
	final GroupsActivity activity;
	GroupsItemClickListener(GroupsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ChatActivity.class);
		intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
		intent.putExtra("groupId", activity.groupAdapter.getItem(position).getGroupId());
		activity.startActivity(intent);
	}
}
