/*
 * Second step of a nickname change, run on the UI thread once the chat SDK accepted the new name.
 * It sends the task's nickName to the profile-update API, and the reply goes to the activity's
 * updateHandler under code 589862.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;

class NicknameServerUpdate implements Runnable {
	final NicknameUpdateTask task;

	NicknameServerUpdate(NicknameUpdateTask n) {
		task = n;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", task.activity.sessionManager.getCurrentUser().getUserId());
		params.put("nickName", task.nickName);
		HttpRequestHelper.request(ApiMethods.updateUserInfo, AppConstants.apiVersion, params, task.activity.updateHandler, 589862, new NicknameUpdateTypeToken(this));
	}
}
