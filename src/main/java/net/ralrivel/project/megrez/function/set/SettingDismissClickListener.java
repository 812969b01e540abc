/*
 * Click listener for the settings screen that only dismisses the ActionDialog it was given. It
 * acts as the dialog's cancel action and triggers nothing else on the activity.
 */
package net.ralrivel.project.megrez.function.set;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class SettingDismissClickListener implements View.OnClickListener {
	final SettingActivity activity;
	final ActionDialog dialog;
	SettingDismissClickListener(SettingActivity activity, ActionDialog dialog) {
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
		dialog.dismiss();
	}
}
