/*
 * Timer task that posts a falling count to the handler on each run.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	BingdingValidationActivity activity;
	Handler handler;
	int number = 59;

	CountdownTask(BingdingValidationActivity bingdingValidationActivity, Handler handler) {
		activity = bingdingValidationActivity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		// Post-decrement: the first run sends 59, the 60th sends 0, and the 61st sends -1, which
		// CountdownHandler treats as finished.
		msg.what = number--;
		handler.sendMessage(msg);
	}
}
