/*
 * Runs on the handler's thread and first dismisses the activity's loading dialog. For message kind
 * 589878, a nonzero arg2 shows the error String carried in obj as a toast. Otherwise it stores the
 * SettingEntity from obj on the activity.
 */
package net.ralrivel.project.megrez.function.set;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.SettingEntity;

class FindPersonalMsgHandler extends Handler{

	final FindPersionalMsgActivity activity;
	FindPersonalMsgHandler(FindPersionalMsgActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.dismiss();
		switch (msg.arg1) {
		case 589878:
			if (0 != msg.arg2) {
				String exception = (String) msg.obj;
				Toast.makeText(activity, exception, Toast.LENGTH_SHORT).show();
			}
			else {
				activity.settingEntity = (SettingEntity)msg.obj;
			}
			break;
		default:
		break;
		}
	}

}
