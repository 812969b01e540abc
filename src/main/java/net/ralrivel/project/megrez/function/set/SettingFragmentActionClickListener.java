package net.ralrivel.project.megrez.function.set;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

/**
 * Action button of the settings fragment's ActionDialog. It asks the fragment to show its
 * close-app dialog, and only then dismisses the current dialog, so the two dialogs change over in
 * that order.
 */
class SettingFragmentActionClickListener implements View.OnClickListener {
	final SettingFragment fragment;
	final ActionDialog dialog;

	SettingFragmentActionClickListener(SettingFragment fragment,
			ActionDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		this.fragment.showCloseAppDialog();
		this.dialog.dismiss();
	}
}
