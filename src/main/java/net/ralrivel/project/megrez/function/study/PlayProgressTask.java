/*
 * Timer task that posts an empty STATE_FIRST message to the screen's UI handler on each tick. This
 * moves the progress update off the timer thread onto that handler's thread.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.TimerTask;

class PlayProgressTask extends TimerTask {
    public void run() {
        studyDetail.uiHandler.sendEmptyMessage(ActivityStudyDetail.STATE_FIRST);
    }

    PlayProgressTask(ActivityStudyDetail activityStudyDetail) {
        this.studyDetail = activityStudyDetail;
    }

    final ActivityStudyDetail studyDetail;
}
