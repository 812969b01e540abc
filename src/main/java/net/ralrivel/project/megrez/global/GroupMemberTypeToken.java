/*
 * Gson type token for List<User>, used to parse the group member lookup reply into users.
 */
package net.ralrivel.project.megrez.global;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GroupMemberTypeToken extends TypeToken<List<User>> {
    final GroupChangeListener owner;

    GroupMemberTypeToken(GroupChangeListener listener) {
        super();
        this.owner = listener;
    }
}
