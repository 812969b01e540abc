/*
 * Gson type token for User, so the login reply reaches onSuccess parsed as a User.
 */
package net.ralrivel.project.megrez.function.login;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class UserTypeToken extends TypeToken<User> {
	final LoginRetryTask outer;

	UserTypeToken(LoginRetryTask outer) {
		super();
		this.outer = outer;
	}
}
