/*
 * Click listener that closes the ActionDialog it holds and does nothing else. The fragment
 * reference it keeps plays no part in onClick.
 */
package net.ralrivel.project.megrez.function.set;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class SettingFragmentDismissClickListener implements View.OnClickListener {

	final SettingFragment fragment;
	final ActionDialog dialog;
	
	SettingFragmentDismissClickListener(SettingFragment fragment, ActionDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
