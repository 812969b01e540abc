package net.ralrivel.project.megrez.function.study;

import android.os.Looper;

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
        // A Looper is prepared so Handlers created inside reportWatchRecord can work on this
        // thread; loop() blocks, so this task never returns and keeps its timer thread busy.
        Looper.prepare();
        activity.reportWatchRecord();

        Looper.loop();
    }
}
