/*
 * On each timer tick, calls the activity's saveWatchHistory directly on the timer's thread.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.TimerTask;

class RefreshTimerTask2 extends TimerTask {
	final ActivityStudyDetail3 activity;
	
	RefreshTimerTask2(ActivityStudyDetail3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.saveWatchHistory();
	}
}
