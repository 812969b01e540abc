package net.ralrivel.project.megrez.function.study;

import java.util.TimerTask;

/**
 * 功能描述：执行上报任务
 */
class StudyDetail2LoadTask extends TimerTask{
    final ActivityStudyDetail2 activity;
    StudyDetail2LoadTask(ActivityStudyDetail2 studyDetail2) {
        this.activity = studyDetail2;
    }

    @Override
    public void run() {
        // The report is sent from the main thread, whose looper delivers the reply to the handler
        // made inside reportWatchRecord; the timer thread returns after each run.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.reportWatchRecord();
            }
        });
    }
}
