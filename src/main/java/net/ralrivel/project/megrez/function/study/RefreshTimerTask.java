/*
 * On each timer run, calls the activity's saveWatchHistory directly on the timer thread, without
 * posting to a handler.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.TimerTask;

/**
 * 功能描述：刷新时间任务
 */
class RefreshTimerTask extends TimerTask {
    final ActivityStudyDetail2 activity;

    RefreshTimerTask(ActivityStudyDetail2 studyDetail2) {
        this.activity = studyDetail2;
    }

    @Override
    public void run() {
        activity.saveWatchHistory();
    }
}
