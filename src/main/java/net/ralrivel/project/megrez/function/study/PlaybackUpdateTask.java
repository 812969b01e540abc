/*
 * Timer task whose every tick asks the study detail screen to save progress locally. It calls the
 * screen directly on the timer's thread rather than through a handler.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.TimerTask;

class PlaybackUpdateTask extends TimerTask{
    @Override
    public void run() {
        studyDetail.saveLocalProgress();
    }

    PlaybackUpdateTask(ActivityStudyDetail activityStudyDetail) {
        this.studyDetail = activityStudyDetail;
    }

    final ActivityStudyDetail studyDetail;
}
