/*
 * Handles the reply to the verification-code check. On success it opens
 * RetrievePasswordNextTwoActivity and passes the number under phoneNumberNext, which that activity
 * reads in onCreate. Any other result toasts msg.obj.
 */
package net.ralrivel.project.megrez.function.retrievepassword;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class VerifyHandler extends Handler {
	final RetrievePasswordNextActivity activity;

	VerifyHandler(RetrievePasswordNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.dismiss();
		switch (msg.arg1) {
		// Only tag 589841, the one the next button's request uses, gets a reaction here.
		case 589841:
			switch (msg.arg2) {
			case 0:
				Intent intent = new Intent(activity,
						RetrievePasswordNextTwoActivity.class);
				intent.putExtra("phoneNumberNext", activity.phoneNumber);
				activity.startActivity(intent);
				break;
			default:
				String message = (String) msg.obj;
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
