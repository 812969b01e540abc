/*
 * Shows the clear icon on the verification screen while the watched view has focus, and hides it
 * once focus leaves.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.view.View;

class ValidationFocusListener implements View.OnFocusChangeListener {
	BingdingValidationActivity activity;

	ValidationFocusListener(BingdingValidationActivity bingdingValidationActivity) {
		activity = bingdingValidationActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.clearImage.setVisibility(View.VISIBLE);
		} else {
			activity.clearImage.setVisibility(View.GONE);
		}
	}
}
