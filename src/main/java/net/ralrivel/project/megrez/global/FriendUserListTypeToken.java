/*
 * Gson type token for List<User>. The contact profile request uses it to read the response as
 * users.
 */
package net.ralrivel.project.megrez.global;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class FriendUserListTypeToken extends TypeToken<List<User>> {
    final ContactsSyncCallback syncCallback;

    FriendUserListTypeToken(ContactsSyncCallback syncCallback) {
        this.syncCallback = syncCallback;
    }
}
