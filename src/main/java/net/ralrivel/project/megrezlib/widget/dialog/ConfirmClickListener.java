/*
 * Click handler for ActionDialog's single button: it runs the dialog's back listener when one is
 * set, then dismisses the owner.
 */
package net.ralrivel.project.megrezlib.widget.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final ActionDialog owner;

	ConfirmClickListener(ActionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.dialog.getBackListener() != null) {
			this.owner.dialog.getBackListener().onBack();
		}
		this.owner.dismiss();
	}
}
