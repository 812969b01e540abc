/*
 * A list of users that also keeps, in handler, the SearchContactHandler it was created for.
 */
package net.ralrivel.project.megrez.function.common;

import com.easemob.chatuidemo.domain.User;

import java.util.ArrayList;

class SearchContactUserList extends ArrayList<User> {
    final SearchContactHandler handler;

    SearchContactUserList(SearchContactHandler owner) {
        super();
        handler = owner;
    }
}
