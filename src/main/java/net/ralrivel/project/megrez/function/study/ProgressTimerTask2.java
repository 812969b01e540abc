/*
 * On each timer tick, sends an empty message with what 1 to the activity's uiHandler, so the work
 * runs on the handler's thread rather than the timer thread.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.TimerTask;

class ProgressTimerTask2 extends TimerTask {
	final ActivityStudyDetail3 activity;
	
	ProgressTimerTask2(ActivityStudyDetail3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.uiHandler.sendEmptyMessage(1);
	}
}
