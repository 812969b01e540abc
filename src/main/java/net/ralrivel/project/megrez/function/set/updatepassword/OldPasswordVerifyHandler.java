/*
 * Handles the old-password check reply, code 589843, for UpdatePasswordActivity. After dismissing
 * its loading dialog, an arg2 of 0 opens NewPasswordActivity with the old password and phone
 * number as extras. Any other value shows a fixed wrong-password toast rather than the server's
 * text.
 */
package net.ralrivel.project.megrez.function.set.updatepassword;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class OldPasswordVerifyHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		this.activity.loadingDialog.dismiss();
		switch (msg.arg1) {
		case 589843:
			if (msg.arg2 == 0) {
				Intent intent = new Intent(this.activity, NewPasswordActivity.class);
				intent.putExtra("oldpwd", this.activity.oldPassword);
				intent.putExtra("phoneNumber", this.activity.phoneNumber);
				this.activity.startActivity(intent);
			} else {
				String obj = (String) msg.obj;
				Toast.makeText(this.activity, "密码错误", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

    final UpdatePasswordActivity activity;
    
    /** ------------------------ 构造函数 ------------------------ */

    OldPasswordVerifyHandler(UpdatePasswordActivity activity) {
        this.activity = activity;
    }
}
