/*
 * Gson type token for List<User> that lets the contact-added lookup reply be parsed into users.
 */
package net.ralrivel.project.megrez.global;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserListTypeToken2 extends TypeToken<List<User>> {
    final ContactEventListener listener;

    UserListTypeToken2(ContactEventListener listener) {
        this.listener = listener;
    }
}
