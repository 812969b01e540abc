/*
 * Updates the verification screen for each tick from CountdownTask. A non-negative what is shown
 * as the number on the verify button, with the info text visible. A negative value hides both,
 * shows the get-again text and cancels the activity's timer.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountdownHandler extends Handler {
	BingdingValidationActivity activity;

	CountdownHandler(BingdingValidationActivity bingdingValidationActivity) {
		activity = bingdingValidationActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what >= 0) {
			activity.verifyButton.setText(msg.what + "");
			activity.validationInfoText.setVisibility(View.VISIBLE);
			activity.verifyButton.setVisibility(View.VISIBLE);
			activity.getAgainText.setVisibility(View.GONE);
		} else {
			activity.validationInfoText.setVisibility(View.GONE);
			activity.verifyButton.setVisibility(View.GONE);
			activity.getAgainText.setVisibility(View.VISIBLE);
			activity.timer.cancel();
		}
	}
}
