/*
 * Handles the server reply to a nickname update. It first dismisses the loading dialog, whatever
 * the message. For the update request code, arg2 of 0 means success: it copies the nickname onto
 * the session user and closes the activity. Any other arg2 value shows a failure toast.
 */
package net.ralrivel.project.megrez.function.team;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 接收已修改的昵称
 * 
 */

class NickNameHandler extends Handler{
	
final ActivityNickName activity;	
		NickNameHandler(ActivityNickName activityNickName){
			
			this.activity = activityNickName;
		}

		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LoadingDialog.dismissLoading();
			switch (msg.arg1) {
			// Same request code that NickNameUpdateTask passes to HttpRequestHelper; other codes
			// are ignored.
			case 589862:
				if (msg.arg2 == 0) {
					// 修改成功
					 Toast.makeText(activity, "保存信息成功",Toast.LENGTH_SHORT).show();
					activity.sessionManager.getCurrentUser().setNick(activity.nickname);
					 activity.finish();
					
				} else {
					// 修改失败
					String msgContent = (String) msg.obj;
					Toast.makeText(activity, "更改信息失败", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
}
