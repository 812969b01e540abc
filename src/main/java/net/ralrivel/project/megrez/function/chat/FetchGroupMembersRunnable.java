/*
 * Runs on the UI thread after the group is saved locally and asks the app server for the users
 * behind the group's member names.
 */
package net.ralrivel.project.megrez.function.chat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrezlib.util.JsonUtils;

class FetchGroupMembersRunnable implements Runnable {
	final FetchGroupRunnable task;
	FetchGroupMembersRunnable(FetchGroupRunnable task) {
		this.task = task;
	}
	
	@Override
	public void run() {
        Map<String,String> requestParam = new HashMap<String,String>();
        List<String> usernames = task.activity.group.getMembers();
        // Member names are sent as one JSON array string.
        requestParam.put("usernames", JsonUtils.toJson(usernames));

        // The response goes to FetchGroupMembersHandler; UserListTypeToken carries the List<User>
        // generic type.
        HttpRequestHelper.request(ApiMethods.findByUsernames, AppConstants.apiVersion, requestParam, new FetchGroupMembersHandler(this), 0, new UserListTypeToken(this));

	}
}
