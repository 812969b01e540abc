/*
 * Handles the reset-password reply for RetrievePasswordNextTwoActivity. On success it toasts,
 * saves the phone number under the username key through activity.dependencies, then calls
 * logoutForReLogin(true) on the application. Any other result toasts msg.obj.
 */
package net.ralrivel.project.megrez.function.retrievepassword;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ResetPasswordHandler extends Handler {
	final RetrievePasswordNextTwoActivity activity;

	ResetPasswordHandler(RetrievePasswordNextTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.dismiss();
		switch (msg.arg1) {
		case 589857:
			switch (msg.arg2) {
			case 0:
				Toast.makeText(activity, "新密码设置成功", Toast.LENGTH_SHORT).show();
				//密码修改成功，直接设置账号
				activity.dependencies.save("username",activity.phoneNumber);
				// Runs after the save, so the username value is already stored when the re-login
				// step starts.
				activity.application.logoutForReLogin(true);
				break;
			default:
				String message = (String) msg.obj;
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
