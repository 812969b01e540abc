/*
 * Orders users by username through String.compareTo, comparing character codes, so uppercase sorts
 * first: "Zed" comes before "abe".
 */
package net.ralrivel.project.megrez.function.common;

import com.easemob.chatuidemo.domain.User;

import java.util.Comparator;

class UserNameComparator2 implements Comparator<User> {
    final SearchActivity activity;

    UserNameComparator2(SearchActivity searchactivity) {
        activity = searchactivity;
    }

    public int compareByUsername(User user, User user1) {
        // A null username on the first user throws NullPointerException here.
        return user.getUsername().compareTo(user1.getUsername());
    }

    public int compare(User user, User user1) {
        return compareByUsername(user, user1);
    }
}
