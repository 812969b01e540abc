/*
 * Handles profile-update replies for PersionalInformationActivity. For code 589862 a failure shows
 * a fixed toast. A success stores the returned User in lastUser and applies any pending nickname
 * and signature.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;

import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/** 修改个人信息处理结果 */
class UpdateResultHandler extends Handler {
	final PersionalInformationActivity activity;

	UpdateResultHandler(PersionalInformationActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		LoadingDialog.dismissLoading();
		// The nickname dialog closes on every message, including failures and replies to other
		// edits.
		if (activity.nicknameDialog != null)
			activity.nicknameDialog.dismiss();
		switch (msg.arg1) {
		case 589862:// 修改个人信息
			if (msg.arg2 != 0) {
				String msgStr = (String) msg.obj;// 返回错误信息
				Toast.makeText(activity, "更改信息失败", Toast.LENGTH_SHORT).show();
			} else {
				// Shows the activity's pending nickname only after the server reports success; a
				// result of another edit leaves the nickname as it is.
				if (StringUtils2.isNotBlank(activity.nickname)) {
					activity.nicknameText.setText(activity.nickname);
				}
				activity.lastUser = (User) msg.obj;
				// A non-blank pending signature closes the signature dialog, is shown, and is
				// copied to the session user; signatureDialog must then be non-null.
				if (StringUtils2.isNotBlank(activity.signature)) {
					activity.signatureDialog.dismiss();
					activity.signatureText.setText(activity.signature);
					activity.sessionManager.getCurrentUser().setSiganature(activity.signature);
				}
			}
			break;
		}
	}
}
