/*
 * Updates the nickname in two stages: first in the chat SDK user profile, then, only if that call
 * returns true, on the server via NickNameUpdateTask posted to the UI thread. Otherwise it posts
 * NickNameFailToast.
 */
package net.ralrivel.project.megrez.function.team;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chatuidemo.DemoHXSDKHelper;

class NickNameUpdater implements Runnable {
	
	final String nickName;
	final ActivityNickName activity;

	NickNameUpdater(ActivityNickName activityNickName, String str) {
		this.activity = activityNickName;
		this.nickName = str;
	}


	
	@Override
	public void run() {
		if(!((DemoHXSDKHelper) HXSDKHelper.getInstance()).getUserProfileManager().updateParseNickName(nickName)){
			activity.runOnUiThread(new NickNameFailToast(this));
		}else {
			activity.runOnUiThread(new NickNameUpdateTask(this));
		}
	}
}
