/*
 * View click listener that calls the fragment's handleExit with false and then dismisses the
 * ActionDialog. Its sibling listener differs only by passing true.
 */
package net.ralrivel.project.megrez.function.set;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class SettingFragmentDisableClickListener implements View.OnClickListener {

	final SettingFragment fragment;
	final ActionDialog dialog;
	
	SettingFragmentDisableClickListener(SettingFragment fragment, ActionDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		this.fragment.handleExit(false);
		dialog.dismiss();
	}

}
