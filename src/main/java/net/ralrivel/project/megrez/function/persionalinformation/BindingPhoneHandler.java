/*
 * Handles the send-code reply on BingdingPhoneActivity. On failure it toasts the server's error
 * text. On success it toasts how many of the five daily codes remain and opens
 * BingdingValidationActivity with the phone number.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class BindingPhoneHandler extends Handler {
	BingdingPhoneActivity activity;

	BindingPhoneHandler(BingdingPhoneActivity bingdingPhoneActivity) {
		activity = bingdingPhoneActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Dismissed before the switch, so every message closes the loading dialog, even one whose
		// arg1 matches no case.
		activity.loadingDialog.dismiss();
		switch (msg.arg1) {
		// 发送验证码请求的返回
		case 589889:
			if (msg.arg2 != 0) {
				String errorMsg = (String) msg.obj;
				Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
			} else {
				Integer countOfDay = (Integer) msg.obj;
				// For example, a countOfDay of 2 gives 5 - 2 = 3 remaining.
				Toast.makeText(activity, "为了您的账户安全，" + "每天只能发送5次验证码，还剩" + (5 - countOfDay) + "条",
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(activity, BingdingValidationActivity.class);
				intent.putExtra("phoneNumber", activity.phone);
				activity.startActivity(intent);
			}
			break;
		}
	}
}
