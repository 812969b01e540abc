/*
 * On each timer run, posts an empty message with what = 1 to the activity's messageHandler, moving
 * the work from the timer thread to the handler's thread.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.TimerTask;

/**
 * 功能描述：进度时间任务
 */
class ProgressTimerTask extends TimerTask{
    final ActivityStudyDetail2 activity;

    ProgressTimerTask(ActivityStudyDetail2 studyDetail2) {
        this.activity = studyDetail2;
    }

    @Override
    public void run() {
        activity.messageHandler.sendEmptyMessage(1);

    }
}
