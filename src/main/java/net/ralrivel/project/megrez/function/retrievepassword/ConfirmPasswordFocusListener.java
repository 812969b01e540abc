/*
 * Shows the confirm-password field's clear button while that field has focus and hides it with
 * GONE when focus moves elsewhere, so it takes no space then.
 */
package net.ralrivel.project.megrez.function.retrievepassword;

import android.view.View;

class ConfirmPasswordFocusListener implements View.OnFocusChangeListener {
	final RetrievePasswordNextTwoActivity activity;

	ConfirmPasswordFocusListener(RetrievePasswordNextTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus == true) {
			activity.clearConfirmButton.setVisibility(view.VISIBLE);
		} else {
			activity.clearConfirmButton.setVisibility(view.GONE);
		}
	}
}
