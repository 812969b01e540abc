/*
 * Gson type token for List<User>. The inviter profile request uses it to read the response as
 * users.
 */
package net.ralrivel.project.megrez.global;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class InviteUserListTypeToken extends TypeToken<List<User>> {
    final AppContext appContext;

    InviteUserListTypeToken(AppContext appContext) {
        this.appContext = appContext;
    }
}
