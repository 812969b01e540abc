/*
 * Gson type token for a User reply to the marriage update; it only keeps the listener that sent
 * it.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class MarriageUpdateTypeToken extends TypeToken<User>{
	final MarriageUpdateListener listener;
	MarriageUpdateTypeToken(MarriageUpdateListener listener){
		super();
		this.listener = listener;
	}
}
