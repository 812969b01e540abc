/*
 * Sorts users by username in plain String order, which is case-sensitive, so "Zoe" comes before
 * "adam"; a null username throws.
 */
package net.ralrivel.project.megrez.function.team;

import com.easemob.chatuidemo.domain.User;

import java.util.Comparator;

class UserNameComparator implements Comparator<User> {
	final ActivityMyFriends activity;

	UserNameComparator(ActivityMyFriends activityMyFriends) {
		this.activity = activityMyFriends;
	}

	@Override
	public int compare(User user1, User user2) {
		// 按照user的username进行排序
		return user1.getUsername().compareTo(user2.getUsername());
	}
}
