/*
 * Gson TypeToken subclass that captures the List<User> type, so that generic argument stays
 * available at runtime.
 */
package net.ralrivel.project.megrez.function.chat;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

import java.util.List;

	class UserListTypeToken extends TypeToken<List<User>> {
		final FetchGroupMembersRunnable task;
		UserListTypeToken(FetchGroupMembersRunnable task) {
			this.task = task;
		}
	}
