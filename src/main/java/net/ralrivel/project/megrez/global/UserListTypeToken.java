/*
 * Gson type token for List<User> used by fetchUsersByNames to read the response.
 */
package net.ralrivel.project.megrez.global;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserListTypeToken extends TypeToken<List<User>> {
    final AppContext appContext;

    UserListTypeToken(AppContext appContext) {
        this.appContext = appContext;
    }
}
