/*
 * Timer task that posts the remaining seconds to a Handler on every run, so the views are changed
 * on the handler's thread rather than the Timer thread.
 */
package net.ralrivel.project.megrez.function.retrievepassword;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final RetrievePasswordNextActivity activity;
	final Handler handler;
	int remaining = 59;

	CountdownTask(RetrievePasswordNextActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message message = new Message();
		// Post-decrement sends 59 on the first run, then 58 and so on; the 60th run sends 0 and
		// the 61st sends -1.
		message.what = remaining--;
		handler.sendMessage(message);
	}
}
