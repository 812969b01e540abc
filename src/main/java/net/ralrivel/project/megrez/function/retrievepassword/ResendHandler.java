/*
 * Handles the reply to a verification-code resend from RetrievePasswordNextActivity. On success it
 * requests the send count for the number and routes that reply, tagged 589889, to the activity's
 * countHandler, which restarts the countdown. On failure it calls showTimeoutDialog when arg2 is
 * 9001 and toasts msg.obj for any other code.
 */
package net.ralrivel.project.megrez.function.retrievepassword;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;

class ResendHandler extends Handler {
	final RetrievePasswordNextActivity activity;

	ResendHandler(RetrievePasswordNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.dismiss();
		switch (msg.arg1) {
		case 589845:
			switch (msg.arg2) {
			case 0:
				Map<String, String> map = new HashMap<String, String>();
				// When phoneNumber is null, the mobile key is left out of the parameters instead
				// of being given a null value.
				if (activity.phoneNumber != null) {
					map.put("mobile", activity.phoneNumber);
				}

				HttpRequestHelper.request(ApiMethods.sendCodeCount,
						AppConstants.apiVersion, map,
						activity.countHandler,
						589889,
						new ResendCountTypeToken(this));
				break;
			default:
				String message = (String) msg.obj;
				if (msg.arg2 == 9001) {
					activity.showTimeoutDialog();
				} else {
					Toast.makeText(activity, message, Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	}
}
