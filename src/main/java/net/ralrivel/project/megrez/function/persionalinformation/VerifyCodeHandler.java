/*
 * Handles the send-code reply on BingdingValidationActivity, matched by the 589889 value that
 * SendCodeHandler passes. On failure it toasts the server's text. On success it stores the day's
 * count, starts the countdown and toasts the sends left.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class VerifyCodeHandler extends Handler {

	BingdingValidationActivity activity;

	VerifyCodeHandler(BingdingValidationActivity bingdingValidationActivity) {
		activity = bingdingValidationActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.dismiss();
		switch (msg.arg1) {
		// 发送验证码请求的返回
		case 589889:
			if (msg.arg2 != 0) {
				String errorMsg = (String) msg.obj;
				Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
			} else {
				Integer countOfDay = (Integer) msg.obj;
				// Stored before startCountdown; the toast below reads the new count.
				activity.countdown = countOfDay;
				activity.startCountdown();
				// For example, a stored count of 2 gives 5 - 2 = 3 remaining.
				Toast.makeText(activity, "为了您的账户安全，" + "每天只能发送5次验证码，还剩" + (5 - activity.countdown) + "条",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
