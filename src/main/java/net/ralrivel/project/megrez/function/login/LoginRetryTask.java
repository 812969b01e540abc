/*
 * Repeats a login request in the background for the session user while that user's checkedLogin is
 * 2, sending needCheckDevice=1. Replies are handled in onSuccess and onFailure. Error code 1001 or
 * 1014 sets checkedLogin to 4 or 5, and a returned user whose state is False clears the session;
 * either outcome ends the loop. A good reply starts a chat login and waits on lock. run and the
 * callbacks share lock and the UserSession state.
 */
package net.ralrivel.project.megrez.function.login;

import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.dictionary.AppTypeEnum;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ActivityManager2;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.MessageNotifier;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrezlib.http.ApiCallback;
import net.ralrivel.project.megrezlib.http.ApiResponse;

public class LoginRetryTask implements Runnable, ApiCallback {
	/**
	 * Monitor shared by run, which holds it around each request, and onSuccess, which waits on it
	 * after starting the chat login.
	 */
	Object lock = new Object();

	public void loginChatUser(User user) {
		EMChatManager.getInstance().login(user.getUsername(), "YOUR_CHAT_PASSWORD", new LoginCallBack(this, user));
	}

	@Override
	public void onSuccess(String url, Map<String, String> params, ApiResponse response,
			Object responseData) {

		if (0 != response.code) {
			// For 1001 and 1014 it waits 3 s, then sets checkedLogin to 5 and posts the
			// expired-login dialog if an activity is current, or sets it to 4 otherwise; either
			// value stops the loop in run. Other non-zero codes change nothing, so the loop tries
			// again.
			if ((1001 == response.code) || (1014 == response.code)) {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (null != ActivityManager2.getInstance().currentActivity) {
					UserSession.getInstance().getCurrentUser().setCheckedLogin(5);
					ActivityManager2.getInstance().currentActivity.runOnUiThread(new LoginUiRunnable(this));
				} else {
					UserSession.getInstance().getCurrentUser().setCheckedLogin(4);
				}
			}
			return;
		}

		User user = (User) responseData;
		if (user.getState() == BooleanEnum.False.getValue()) {
			// 如果用户账号未开通，将session设置为null
			UserSession.getInstance().setCurrentUser(null);
		} else {
			MessageNotifier.getInstance().setUnreadCount(user.getUnreadNoticeCount());
			loginChatUser(user);
			try {
				lock.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(String url, ApiResponse response) {
		try {
			// A failed request pauses the calling thread for 5 s.
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		// Credentials are read once, before the loop, and every retry reuses these params.
		params.put("loginUsername", UserSession.getInstance().getCurrentUser().getLoginUsername());
		params.put("password", UserSession.getInstance().getCurrentUser().getPassword());
		params.put("needCheckDevice", "1");
		params.put("appType", String.valueOf(AppTypeEnum.Android.getValue()));
		while ((null != UserSession.getInstance().getCurrentUser()) && (2 == UserSession.getInstance().getCurrentUser().getCheckedLogin())) {
			synchronized (lock) {
				HttpRequestHelper.put(ApiMethods.USER_LOGIN, AppConstants.apiVersion, params, this, new UserTypeToken(this));
			}
		}
	}
}
