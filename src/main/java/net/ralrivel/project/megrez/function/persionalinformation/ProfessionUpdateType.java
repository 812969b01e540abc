/*
 * Gson type token that parses the profession-update response as a User and keeps the listener that
 * created it.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class ProfessionUpdateType extends TypeToken<User> {
    final ProfessionPickListener listener;

    ProfessionUpdateType(ProfessionPickListener professionPickListener) {
        listener = professionPickListener;

    }

}
