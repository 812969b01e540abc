/*
 * Handles the reply under code 589881 for BingdingPhoneActivity. A nonzero arg2 shows the server's
 * error text from msg.obj; zero sends the bind-mobile request, whose reply goes to the activity's
 * errorHandler under code 589889.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;

/** 请求结果处理，成功后提交手机号绑定请求 */
class BindPhoneCodeHandler extends Handler {
	final BingdingPhoneActivity activity;

	BindPhoneCodeHandler(BingdingPhoneActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The dialog is closed before the switch, so every message closes it, whatever its code.
		activity.loadingDialog.dismiss();
		switch (msg.arg1) {
		case 589881:
			if (msg.arg2 != 0) {
				String msgStr = (String) msg.obj;// 返回错误信息
				Toast.makeText(activity, msgStr, Toast.LENGTH_SHORT).show();
			} else {
				Map<String, String> params = new HashMap<String, String>();
				// The mobile parameter is left out when the activity holds no phone, while userId
				// is always sent.
				if (activity.phone != null) {
					params.put("mobile", activity.phone);
				}
				params.put("userId", activity.sessionManager.getCurrentUser().getUserId());
				HttpRequestHelper.request(ApiMethods.bindMobile, AppConstants.apiVersion, params, activity.errorHandler, 589889, new CodeResultTypeToken(this));
			}
			break;
		}
	}
}
