/*
 * Handles the send-count reply that ResendHandler requests after a code is resent. It records the
 * count, restarts the countdown and toasts how many of the five daily sends remain.
 */
package net.ralrivel.project.megrez.function.retrievepassword;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CountdownStartHandler extends Handler {
	final RetrievePasswordNextActivity activity;

	CountdownStartHandler(RetrievePasswordNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.dismiss();
		switch (msg.arg1) {
		case 589889:
			switch (msg.arg2) {
			case 0:
				Integer count = (Integer) msg.obj;
				// A null count keeps the previous sentCount, which is 0 until first set, so the
				// toast still has a number; with sentCount 4 it reports 5 - 4 = 1.
				if (count != null) {
					activity.sentCount = count;
				}
				activity.startCountdown();
				Toast.makeText(
						activity,
						"为了您的账户安全，每天只能发送5次验证码，还剩"
								+ (5 - activity.sentCount) + "条",
						Toast.LENGTH_SHORT).show();

				break;
			default:
				String message = (String) msg.obj;
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
