/*
 * Shows the new-password field's clear button while that field has focus and hides it with GONE
 * otherwise, so the button takes no layout space when hidden.
 */
package net.ralrivel.project.megrez.function.retrievepassword;

import android.view.View;

class NewPasswordFocusListener implements View.OnFocusChangeListener {
	final RetrievePasswordNextTwoActivity activity;

	NewPasswordFocusListener(RetrievePasswordNextTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus == true) {
			activity.clearNewPasswordButton.setVisibility(view.VISIBLE);
		} else {
			activity.clearNewPasswordButton.setVisibility(view.GONE);
		}
	}
}
