/*
 * Gson type token for List<User>; as a subclass it keeps the generic type for parsing the
 * organization search reply.
 */
package net.ralrivel.project.megrez.function.common;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserListTypeToken extends TypeToken<List<User>> {
    final SearchDispatchTask task;

    UserListTypeToken(SearchDispatchTask searchdispatchtask) {
        task = searchdispatchtask;
    }
}
