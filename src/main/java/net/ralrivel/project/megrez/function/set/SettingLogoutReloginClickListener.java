package net.ralrivel.project.megrez.function.set;

import android.util.Log;
import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

/**
 * Logs out without the flag that handleExit(true) receives in SettingLogoutClickListener, so the
 * user can log in again.
 */
class SettingLogoutReloginClickListener implements View.OnClickListener {
	
	final SettingActivity activity;
	final ActionDialog dialog;
	
	SettingLogoutReloginClickListener(SettingActivity activity,
			ActionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * 退出登录后重新登录
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		//退出后重新登录
		activity.handleExit(false);
		
		Log.i("SettingActivity","退出登录重新登录1-logoutDialog");
		dialog.dismiss();
	}
	
}
