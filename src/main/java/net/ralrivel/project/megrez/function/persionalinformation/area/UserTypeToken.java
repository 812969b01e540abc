/*
 * Gson type token for User; the area-update reply is parsed into this type.
 */
package net.ralrivel.project.megrez.function.persionalinformation.area;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class UserTypeToken extends TypeToken<User> {

	UserTypeToken(CountyItemClickListener outer) {
		this.outer = outer;
	}

	final CountyItemClickListener outer;
}
