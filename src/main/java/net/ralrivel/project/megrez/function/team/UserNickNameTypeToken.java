/*
 * Gson TypeToken naming User as the response type of the nickname update; it holds the task that
 * created it.
 */
package net.ralrivel.project.megrez.function.team;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class UserNickNameTypeToken extends TypeToken<User>{
	final NickNameUpdateTask updateTask;
	UserNickNameTypeToken(NickNameUpdateTask updateTask) {
		this.updateTask = updateTask;
		
	}
}
