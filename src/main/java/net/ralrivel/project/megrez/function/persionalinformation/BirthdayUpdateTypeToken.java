/*
 * Gson type token for a User reply to the birthday update; it only keeps the listener that sent
 * it.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class BirthdayUpdateTypeToken extends TypeToken<User>{
	final BirthdayPickListener listener;
	BirthdayUpdateTypeToken(BirthdayPickListener listener){
		super();
		this.listener = listener;
	}
}
