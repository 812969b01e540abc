/*
 * Shows the phone field's clear button only while the phone field has focus; on losing focus it is
 * set to GONE and takes no space.
 */
package net.ralrivel.project.megrez.function.retrievepassword;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {
	final RetrievePasswordActviity activity;

	PhoneFocusListener(RetrievePasswordActviity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus == true) {
			activity.clearButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearButton.setVisibility(View.GONE);
		}
	}
}
