/*
 * View click listener that calls the fragment's handleExit with true and then dismisses the
 * ActionDialog. The disable variant is the same except that it passes false.
 */
package net.ralrivel.project.megrez.function.set;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class SettingFragmentEnableClickListener implements View.OnClickListener {

	final SettingFragment fragment;
	final ActionDialog dialog;
	
	SettingFragmentEnableClickListener(SettingFragment fragment, ActionDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		this.fragment.handleExit(true);
		dialog.dismiss();
	}

}
