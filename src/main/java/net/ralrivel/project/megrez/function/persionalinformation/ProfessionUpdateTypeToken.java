/*
 * Gson type token for a User reply to the profession update; it only keeps the listener that sent
 * it.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class ProfessionUpdateTypeToken extends TypeToken<User>{
	final ProfessionUpdateListener listener;
	ProfessionUpdateTypeToken(ProfessionUpdateListener listener){
		super();
		this.listener = listener;
	}
}
