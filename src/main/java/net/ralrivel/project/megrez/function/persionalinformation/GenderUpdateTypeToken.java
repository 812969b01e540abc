/*
 * Gson type token for a User reply to the gender update; it holds its listener.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class GenderUpdateTypeToken extends TypeToken<User>{
	final GenderPickListener gender;
	GenderUpdateTypeToken(GenderPickListener gen){
		gender = gen;
	}
}
