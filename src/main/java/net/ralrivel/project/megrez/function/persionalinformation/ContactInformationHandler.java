/*
 * Result handler for ContactInformationActivity that closes the loading dialog for every message.
 * For code 589862 with a nonzero arg2 it shows a fixed failure toast; a success does nothing more.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/** 修改信息处理结果 */
class ContactInformationHandler extends Handler{
	final ContactInformationActivity activity;
	ContactInformationHandler(ContactInformationActivity act){
		activity = act;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		LoadingDialog.dismissLoading();
		switch (msg.arg1) {
		case 589862://修改个人信息
			if (msg.arg2 != 0) {
				String msgStr = (String) msg.obj;//返回错误信息
				Toast.makeText(activity, "更改信息失败", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
