package net.ralrivel.project.megrez.function.set;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

/**
 * Logout button of the action dialog. It calls handleExit(true) and then closes the dialog.
 */
class SettingLogoutClickListener implements View.OnClickListener {

	final SettingActivity activity;
	final ActionDialog dialog;
	
	SettingLogoutClickListener(SettingActivity activity, ActionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 * 点击退出按钮
	 */
	@Override
	public void onClick(View v) {
		activity.handleExit(true);
		dialog.dismiss();
	}

}
