/*
 * Changes the nickname in two steps. First it calls the chat SDK's user profile manager; only if
 * that returns true does it update the server through NicknameServerUpdate, and on false it shows
 * a toast. Both steps are posted with runOnUiThread.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chatuidemo.DemoHXSDKHelper;

class NicknameUpdateTask implements Runnable {
	final PersionalInformationActivity activity;
	final String nickName;

	NicknameUpdateTask(PersionalInformationActivity act, String nick) {
		activity = act;
		nickName = nick;
	}

	@Override
	public void run() {
		boolean updatenameSuccess = ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getUserProfileManager().updateParseNickName(nickName);
		if (!updatenameSuccess) {
			activity.runOnUiThread(new NicknameFailToast(this));
		} else {
			activity.runOnUiThread(new NicknameServerUpdate(this));
		}
	}
}
