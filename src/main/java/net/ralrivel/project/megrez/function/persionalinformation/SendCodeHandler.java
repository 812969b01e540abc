/*
 * Handles the reply matched as 589881 on the verification screen. On success it chains a request
 * for a binding verification code to activity.phoneNumber, whose Integer reply goes to
 * activity.resendHandler under 589889, the value VerifyCodeHandler matches.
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

class SendCodeHandler extends Handler {
	BingdingValidationActivity activity;

	SendCodeHandler(BingdingValidationActivity bingdingValidationActivity) {
		activity = bingdingValidationActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.dismiss();
		switch (msg.arg1) {
		case 589881:
			if (msg.arg2 != 0) {
				// Only 1010 and 9001 get a response; any other non-zero arg2 shows nothing.
				if (msg.arg2 == 1010) {
					String errorMsg = (String) msg.obj;
					Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
				} else if(msg.arg2 == 9001){
					activity.showTimeoutDialog();
				}
			} else {
				Map<String, String> params = new HashMap<String, String>();

				// The userId is left out when it is null, but getCurrentUser itself must return a
				// user for this line to run.
				if (activity.sessionManager.getCurrentUser().getUserId() != null) {
					params.put("userId", activity.sessionManager.getCurrentUser().getUserId());
				}
				params.put("mobile", activity.phoneNumber);
				HttpRequestHelper.request(ApiMethods.sendBindVerifyCode, AppConstants.apiVersion, params, activity.resendHandler,
						589889, new SendCodeResultType(this));
			}
			break;
		}
	}
}
