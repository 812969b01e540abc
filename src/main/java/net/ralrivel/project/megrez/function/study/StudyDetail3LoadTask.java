package net.ralrivel.project.megrez.function.study;

import android.os.Looper;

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
        Looper.prepare();
        activity.uploadWatchRecord();

        Looper.loop();
    }
}
