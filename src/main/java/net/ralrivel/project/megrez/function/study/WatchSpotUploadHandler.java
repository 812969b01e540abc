/*
 * Handles the reply to a watch-record upload (arg1 589910). On success (arg2 0) it marks the
 * matching local watch-history row as synced by setting sync_state to True. That row is keyed by
 * the history video's id, the activity's resource id and its course version id. Success then logs
 * the assessment id, user id, watch spot and watch length; failure only logs the same values.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.storage.db.WatchHistoryDao;

/**
 * 功能描述：观看与考试上传异步请求
 */
class WatchSpotUploadHandler extends Handler {
    final ActivityStudyDetail3 activity;

    WatchSpotUploadHandler(ActivityStudyDetail3 studyDetail3) {
        this.activity = studyDetail3;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.arg1) {
            case 589910:
                if (msg.arg2 == 0) {
                    try {
                        // A new DAO is created per reply. Any exception, including one from a null
                        // historyVideo, is printed and logged, so the success log below still
                        // runs.
                        WatchHistoryDao dao = new WatchHistoryDao(activity);
                        ContentValues values = new ContentValues();
                        values.put("sync_state", BooleanEnum.True.getValue());
                        dao.update(activity.historyVideo.getVideoId(), activity.resourceId, activity.courseVersionId, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(ActivityStudyDetail3.LOG_TAG, e.toString());
                    }

                    // The watch spot is logged divided by 1000, while watchLength is logged as the
                    // raw count.
                    Log.i(ActivityStudyDetail3.LOG_TAG, "上传考核时间及观看点成功!!参数" + "assessmentId=" + activity.assessmentId + ",userId=" + UserSession.getInstance().getCurrentUser().getUserId() + ",watchSpot=" + activity.watchSpot / 1000 + ",watchLength=" + String.valueOf(activity.watchLength));

                } else {

                    Log.i(ActivityStudyDetail3.LOG_TAG, "上传考核时间及观看点失败!" + "参数" + "assessmentId=" + activity.assessmentId + ",userId=" + UserSession.getInstance().getCurrentUser().getUserId() + ",watchSpot=" + activity.watchSpot / 1000 + ",watchLength=" + String.valueOf(activity.watchLength));

                }
                break;
        }
    }
}
