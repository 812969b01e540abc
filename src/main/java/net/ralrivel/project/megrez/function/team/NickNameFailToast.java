/*
 * Shows the nickname-update failure string as a short toast on the updater's activity;
 * NickNameUpdater posts it to the UI thread.
 */
package net.ralrivel.project.megrez.function.team;

import android.widget.Toast;

import net.ralrivel.project.cjjskjdx.R;

/**
* @category 更新昵称失败提示
*/
class NickNameFailToast implements Runnable{
	
final NickNameUpdater updater;
NickNameFailToast(NickNameUpdater updater2) {
		this.updater = updater2;
		
	}

	
	@Override
	public void run() {
		Toast.makeText(updater.activity, updater.activity.getString(R.string.toast_updatenick_fail), Toast.LENGTH_SHORT).show();
	}
}
