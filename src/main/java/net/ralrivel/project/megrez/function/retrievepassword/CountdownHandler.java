/*
 * Receives one message per tick from CountdownTask, with the seconds left in msg.what. It switches
 * the views between the countdown display and the resend link.
 */
package net.ralrivel.project.megrez.function.retrievepassword;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountdownHandler extends Handler {
	final RetrievePasswordNextActivity activity;

	CountdownHandler(RetrievePasswordNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Values 59 down to 0 show the number and hide the resend link. The first negative value,
		// -1, brings the link back and cancels countdownTimer, so no further ticks arrive.
		if(msg.what>=0){
			activity.countdownText.setText(msg.what + "");
			activity.validationInfoText.setVisibility(View.VISIBLE);
			activity.countdownText.setVisibility(View.VISIBLE);
			activity.resendText.setVisibility(View.GONE);
		}else{
			activity.validationInfoText.setVisibility(View.GONE);
			activity.countdownText.setVisibility(View.GONE);
			activity.resendText.setVisibility(View.VISIBLE);
			activity.countdownTimer.cancel();
		}
	}
	
}
