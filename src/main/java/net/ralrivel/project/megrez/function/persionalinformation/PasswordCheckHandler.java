/*
 * Handles the password-check reply (code 589843) for BindingActivity. A nonzero arg2 shows the
 * server's error text; zero opens BingdingPhoneActivity.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.PasswordRightEntity;

/** 校验结果处理，成功后进入绑定手机页面 */
class PasswordCheckHandler extends Handler {
	final BindingActivity activity;

	PasswordCheckHandler(BindingActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The dialog is closed before the switch, so every message closes it.
		activity.loadingDialog.dismiss();
		switch (msg.arg1) {
		case 589843:
			if (msg.arg2 != 0) {
				String msgStr = (String) msg.obj;// 返回错误信息
				Toast.makeText(activity, msgStr, Toast.LENGTH_SHORT).show();
			} else {
				PasswordRightEntity password = (PasswordRightEntity) msg.obj;
				Intent intent = new Intent(activity,BingdingPhoneActivity.class);
				activity.startActivity(intent);
			}
			break;
		}
	}
}
