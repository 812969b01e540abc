/*
 * Result handler that closes the loading dialog for every message and, when a profile update
 * (589862) fails, shows the error text the server put in msg.obj.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class ErrorToastHandler extends Handler{
	final PersionalInformationActivity activity;
	ErrorToastHandler(PersionalInformationActivity act){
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
				Toast.makeText(activity, msgStr, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
