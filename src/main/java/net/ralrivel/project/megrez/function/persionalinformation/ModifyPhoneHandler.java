/*
 * Handles the phone-rebinding reply on BingdingValidationActivity. Failure toasts the server's
 * error text. Success saves the new number under "username", logs out for re-login and toasts that
 * the rebinding succeeded.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ModifyPhoneHandler extends Handler {
	BingdingValidationActivity activity;

	ModifyPhoneHandler(BingdingValidationActivity bingdingValidationActivity) {
		activity = bingdingValidationActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Runs for every message, whatever arg1 holds.
		activity.loadingDialog.dismiss();
		switch (msg.arg1) {
		case 589844:
			if (msg.arg2 != 0) {
				String errorMsg = (String) msg.obj;
				Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
			} else {
				activity.dependencies.save("username", activity.phoneNumber);
				activity.application.logoutForReLogin(true);
				Toast.makeText(activity, "您修改绑定手机号成功，请重新登录", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
