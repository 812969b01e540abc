/*
 * Timer task that posts an empty STATE_SECOND message to the screen's UI handler on each tick.
 * This moves the watch-record upload onto that handler's thread.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.TimerTask;

/**
 * 观看时间定时任务
 *
 */

class StudyRecordTask extends TimerTask{
    @Override
    public void run() {
        studyDetail.uiHandler.sendEmptyMessage(ActivityStudyDetail.STATE_SECOND);
    }

    StudyRecordTask(ActivityStudyDetail activityStudyDetail) {
        this.studyDetail = activityStudyDetail;
    }

    final ActivityStudyDetail studyDetail;
}
