/*
 * Gson type token for List<User>; as a subclass it keeps the generic type for parsing the
 * role-user list reply.
 */
package net.ralrivel.project.megrez.function.common;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserListTypeToken2 extends TypeToken<List<User>> {
    final SearchDispatchTask task;

    UserListTypeToken2(SearchDispatchTask searchdispatchtask) {
        task = searchdispatchtask;
    }
}
