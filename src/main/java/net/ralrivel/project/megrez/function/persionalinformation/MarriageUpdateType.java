/*
 * Gson type token that parses the marriage-update response as a User and keeps the listener that
 * created it.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class MarriageUpdateType extends TypeToken<User> {
    final MarriagePickListener listener;

    MarriageUpdateType(MarriagePickListener marriagePickListener) {
        listener = marriagePickListener;

    }

}
