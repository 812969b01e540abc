/*
 * Sorts users by username in natural String order, which is case-sensitive, so "Zed" comes before
 * "amy"; the raw compare casts both arguments to User.
 */
package net.ralrivel.project.megrez.function.chat;

import com.easemob.chatuidemo.domain.User;

import java.util.Comparator;

class UsernameComparator implements Comparator {
	final ContactlistFragment contactlistFragment;
	UsernameComparator(ContactlistFragment context) {
		contactlistFragment = context;
	}
	
	public int compareUsers(User u1, User u2) {
	    int result = u1.getUsername().compareTo(u2.getUsername());
	    return result;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareUsers((User) obj1, (User) obj2);
	}
}
