package net.ralrivel.project.megrez.function.study;

import java.util.TimerTask;

/**
 * 功能描述：执行上报任务
 */
class StudyDetail3LoadTask extends TimerTask{
    final ActivityStudyDetail3 activity;
    StudyDetail3LoadTask(ActivityStudyDetail3 studyDetail3) {
        this.activity = studyDetail3;
    }

    @Override
    public void run() {
        // The report is sent from the main thread, whose looper delivers the reply to the handler
        // made inside uploadWatchRecord; the timer thread returns after each run.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.uploadWatchRecord();
            }
        });
    }
}
