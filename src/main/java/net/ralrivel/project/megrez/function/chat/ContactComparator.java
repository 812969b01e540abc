package net.ralrivel.project.megrez.function.chat;

import com.easemob.chatuidemo.domain.User;

import java.util.Comparator;

/**
 * Orders the friends to pick by their index letter (header), then by username.
 */
class ContactComparator implements Comparator<User> {
	final GroupPickContactsActivity activity;
	ContactComparator(GroupPickContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(User u1, User u2) {
		String h1 = u1.getHeader() == null ? "" : u1.getHeader();
		String h2 = u2.getHeader() == null ? "" : u2.getHeader();
		int result = h1.compareTo(h2);
		return result != 0 ? result : u1.getUsername().compareTo(u2.getUsername());
	}
}
