/*
 * Handles the send-count reply requested by SendCodeHandler. On success it toasts how many of the
 * five daily sends remain. It then opens RetrievePasswordNextActivity with the entered number
 * under the extra key phoneNumberNext, which that activity reads in onCreate.
 */
package net.ralrivel.project.megrez.function.retrievepassword;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CountResultHandler extends Handler {
	final RetrievePasswordActviity activity;

	CountResultHandler(RetrievePasswordActviity activity) {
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
				// msg.obj holds the Integer parsed through SendCountTypeToken; with a count of 2
				// the toast reports 5 - 2 = 3 left.
				int count = (Integer) msg.obj;
				Toast.makeText(
						activity,
						"为了您的账户安全，每天只能发送5次验证码，还剩" + (5 - count) + "条",
						Toast.LENGTH_SHORT).show();
				Intent intent=new Intent(activity,RetrievePasswordNextActivity.class);
				intent.putExtra("phoneNumberNext",activity.mobile);
				activity.startActivity(intent);
				break;
			default:
				String message = (String) msg.obj;
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		}
	}

}
