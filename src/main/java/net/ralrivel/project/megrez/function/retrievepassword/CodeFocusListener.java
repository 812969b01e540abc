/*
 * Shows the clear button of the verification-code field while that field has focus, and hides it
 * when focus leaves; GONE also releases the button's layout space.
 */
package net.ralrivel.project.megrez.function.retrievepassword;

import android.view.View;

class CodeFocusListener implements View.OnFocusChangeListener {
	final RetrievePasswordNextActivity activity;

	CodeFocusListener(RetrievePasswordNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus == true) {
			activity.clearCodeButton.setVisibility(view.VISIBLE);
		} else {
			activity.clearCodeButton.setVisibility(view.GONE);
		}
	}
}
