/*
 * Gson TypeToken naming the User type, handed to the update-password request as the type of its
 * expected reply.
 */
package net.ralrivel.project.megrez.function.set.updatepassword;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class NewPasswordUserTypeToken extends TypeToken<User> {

    final NewPasswordActivity activity;

    /** ------------------------ 构造函数 ------------------------ */

    NewPasswordUserTypeToken(NewPasswordActivity activity) {
        this.activity = activity;
    }
}
