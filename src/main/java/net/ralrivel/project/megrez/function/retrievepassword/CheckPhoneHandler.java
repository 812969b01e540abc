/*
 * Handles the reply to the phone-number check sent from RetrievePasswordActviity. On success it
 * chains a request that sends a verification code to the same number, with the reply going to the
 * activity's sendCodeHandler. Any other result shows the message in msg.obj as a short toast.
 */
package net.ralrivel.project.megrez.function.retrievepassword;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.entity.ConfirmCodeEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;

class CheckPhoneHandler extends Handler {
	final RetrievePasswordActviity activity;

	CheckPhoneHandler(RetrievePasswordActviity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 加载等待提示消失
		activity.loadingDialog.dismiss();
		// Only replies tagged 589858, the tag onClick passed with the check request, get a
		// reaction; other tags fall through after the dialog is dismissed.
		switch (msg.arg1) {
		case 589858:
			switch (msg.arg2) {
			// An arg2 of 0 takes the success path. The follow-up request uses tag 589845, which
			// SendCodeHandler's switch expects.
			case 0:
				Map<String, String> map=new HashMap<String, String>();
				map.put("mobile", activity.mobile);
				HttpRequestHelper.request(ApiMethods.sendVerifyCode, AppConstants.apiVersion, map,
						activity.sendCodeHandler,
						589845,
						ConfirmCodeEntity.class);
				break;
			default:
				String message = (String) msg.obj;
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
