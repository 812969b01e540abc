/*
 * Handles the reply to the first verification-code send from RetrievePasswordActviity, between
 * CheckPhoneHandler and CountResultHandler in the chain. On success it requests the send count for
 * the same number. That reply is parsed as an Integer through SendCountTypeToken and delivered to
 * the activity's countResultHandler under tag 589889. On failure it toasts msg.obj.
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

class SendCodeHandler extends Handler {
	final RetrievePasswordActviity activity;

	SendCodeHandler(RetrievePasswordActviity activity) {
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
				// A null mobile leaves the key out of the parameters rather than adding a null
				// value.
				if (activity.mobile != null) {
					map.put("mobile", activity.mobile);
				}
				HttpRequestHelper.request(ApiMethods.sendCodeCount,
						AppConstants.apiVersion, map,
						activity.countResultHandler,
						589889,
						new SendCountTypeToken(this));
				break;
			default:
				String message = (String) msg.obj;
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
