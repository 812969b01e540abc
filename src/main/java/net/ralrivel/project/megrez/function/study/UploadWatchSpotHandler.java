/*
 * Handles the reply to uploading watch time and watch position. On success it marks the matching
 * local watch-history row as synced; on failure it leaves the row as it is. Both paths log the
 * assessment id, the user, the position in seconds and the watch length, all read from the
 * activity.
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
 * 上传观看时间和观看点
 */
class UploadWatchSpotHandler extends Handler {
    final ActivityStudyDetail2 activity;

    UploadWatchSpotHandler(ActivityStudyDetail2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.arg1) {
        // Only arg1 589910 is handled, and arg2 0 counts as success.
        case 589910: {
            if (msg.arg2 == 0) {
                try {
                    // The row is found by the current video id together with the activity's
                    // resourceId and courseVersionId; any exception from the DAO is logged and
                    // swallowed, so the success log still runs.
                    WatchHistoryDao historyDao = new WatchHistoryDao(
                            activity);
                    ContentValues values = new ContentValues();
                    values.put("sync_state", BooleanEnum.True.getValue());
                    historyDao.update(activity.historyEntity.getVideoId(),
                            activity.resourceId, activity.courseVersionId,
                            values);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(ActivityStudyDetail2.TAG, e.toString());
                }
                // watchSpot is logged as playPosition divided by 1000, the inverse of the factor
                // applied to the stored watch spot when playback starts.
                Log.i(ActivityStudyDetail2.TAG, "上传考核时间及观看点成功!!" + "参数" + "assessmentId="
                        + activity.assessmentId + ",userId="
                        + UserSession.getInstance().getCurrentUser().getUserId()
                        + ",watchSpot=" + activity.playPosition/1000 + ",watchLength="
                        + activity.watchLength + "");
            } else {
                Log.i(ActivityStudyDetail2.TAG, "上传考核时间及观看点失败!参数" + "assessmentId="
                        + activity.assessmentId + ",userId="
                        + UserSession.getInstance().getCurrentUser().getUserId()
                        + ",watchSpot=" + activity.playPosition/1000 + ",watchLength="
                        + activity.watchLength + "");

            }
        }
            break;
        default:
            break;
        }
    }
}
