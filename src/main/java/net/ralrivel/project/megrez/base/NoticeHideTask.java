/*
 * Timer task that hands off to the activity's handler by posting an empty message with what 0.
 */
package net.ralrivel.project.megrez.base;

import java.util.TimerTask;

class NoticeHideTask extends TimerTask {
	final NoticeReceiver receiver;

	NoticeHideTask(NoticeReceiver receiver) {
		this.receiver = receiver;
	}

	public void run() {
		this.receiver.activity.handler.sendEmptyMessage(0);
	}
}
