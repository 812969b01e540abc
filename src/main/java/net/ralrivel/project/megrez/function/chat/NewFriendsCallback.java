package net.ralrivel.project.megrez.function.chat;

import net.ralrivel.project.megrez.function.team.adapter.InviteActionCallback;

/**
 * The new-friends screen as the invitation adapter's owner.
 */
class NewFriendsCallback implements InviteActionCallback {
	final NewFriendsMsgActivity activity;
	NewFriendsCallback(NewFriendsMsgActivity activity) {
		this.activity = activity;
	}
}
