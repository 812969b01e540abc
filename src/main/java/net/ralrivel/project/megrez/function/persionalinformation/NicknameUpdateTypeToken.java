/*
 * Gson type token for a User reply to the nickname update; it holds its runnable.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class NicknameUpdateTypeToken extends TypeToken<User>{
	final NicknameServerUpdate task;
	NicknameUpdateTypeToken(NicknameServerUpdate nsu){
		task = nsu;
	}
}
