/*
 * Gson TypeToken subclass whose generic parameter lets Gson deserialise JSON into a User.
 */
package net.ralrivel.project.megrez.function.login;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class UserTypeToken2 extends TypeToken<User>
{
    final LoginActivity activity;
    
    UserTypeToken2(LoginActivity loginActivity)
    {
        activity = loginActivity;
    }
}
