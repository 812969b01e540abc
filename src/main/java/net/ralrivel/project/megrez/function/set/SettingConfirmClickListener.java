package net.ralrivel.project.megrez.function.set;

import android.content.DialogInterface;

/**
 * Confirm handler for the settings exit dialog. Only the positive button acts, and any other
 * button does nothing.
 */
class SettingConfirmClickListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	/**
	 * 为true时调用logout(activity),否则调用exit(false).
	 */
	final boolean clearAll;
	
	SettingConfirmClickListener(SettingActivity activity, boolean clearAll) {
		this.activity = activity;
		this.clearAll = clearAll;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {//只处理确定按钮
			if (clearAll) {
				// clearAll logs out and leaves for the home screen; otherwise log out to log in again.
				activity.application.logoutAndGoHome(activity);
			} else {
				activity.application.logoutForReLogin(false);
			}
		}
	}
	

}
