/*
 * Confirm-button handler for an action dialog. It reloads the paper through the activity and then
 * closes the dialog.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class DialogConfirmListener implements View.OnClickListener {
	final WorkDoActivity activity;
	final ActionDialog dialog;

	DialogConfirmListener(WorkDoActivity activity, ActionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.loadPaper();
		dialog.dismiss();
	}
}
