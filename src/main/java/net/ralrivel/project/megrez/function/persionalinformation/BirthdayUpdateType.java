/*
 * Gson type token that parses the birthday-update response as a User and keeps the listener that
 * created it.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class BirthdayUpdateType extends TypeToken<User> {
    final BirthdayPickListener2 listener;

    BirthdayUpdateType(BirthdayPickListener2 birthdayPickListener2) {
        listener = birthdayPickListener2;
    }
}
