/*
 * Runs on the UI thread once the chat profile has accepted the nickname. It shows the loading
 * dialog, then sends userId and nickName to the updateUserInfo API, passing the activity's handler
 * and request code so NickNameHandler receives the reply.
 */
package net.ralrivel.project.megrez.function.team;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * @category 向服务器提交修改的昵称
 */
class NickNameUpdateTask implements Runnable{

	final NickNameUpdater updater;
	NickNameUpdateTask(NickNameUpdater updater) {
		this.updater = updater;
		
	}

	@Override
	public void run() {
		LoadingDialog.showMessage(updater.activity, updater.activity.getString(R.string.common_loading_dialog));
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", updater.activity.sessionManager.getCurrentUser().getUserId());
		params.put("nickName", updater.nickName);
		// The TypeToken names User as the response type; NickNameHandler dismisses the loading
		// dialog again when the reply arrives.
		HttpRequestHelper.request(ApiMethods.updateUserInfo, AppConstants.apiVersion, params,
				updater.activity.handler, 589862,
				new UserNickNameTypeToken(this));
	}
}
