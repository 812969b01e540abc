/*
 * Click listener for the settings activity's ActionDialog. It calls confirmCloseApp on the
 * activity, then dismisses the dialog, so any confirmation the activity opens is started before
 * this dialog closes.
 */
package net.ralrivel.project.megrez.function.set;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class SettingRefreshClickListener implements View.OnClickListener {
	final SettingActivity activity;
	final ActionDialog dialog;
	
	SettingRefreshClickListener(SettingActivity activity,
			ActionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		activity.confirmCloseApp();
		dialog.dismiss();
	}

}
