/*
 * Gson type token that parses the gender-update response as a User and holds the listener that
 * created it.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class GenderUpdateType extends TypeToken<User> {
    final GenderPickListener2 listener;

    GenderUpdateType(GenderPickListener2 genderPickListener2) {
        listener = genderPickListener2;

    }

}
