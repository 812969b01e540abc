/*
 * Handles the reply to a watch record upload. On success it marks the matching watch history row
 * as synced. On failure it uploads again, up to a limit tracked in a static counter on
 * UploadCourseRecordService.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.StudyCourseAssessmentEntity;
import net.ralrivel.project.megrez.storage.db.WatchHistoryDao;

class UploadRecordHandler extends Handler {
    final UploadCourseRecordService service;
    final StudyCourseAssessmentEntity entity;

    UploadRecordHandler(UploadCourseRecordService service, StudyCourseAssessmentEntity entity) {
        this.service = service;
        this.entity = entity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.arg1) {
            case 589910:
                if (msg.arg2 != 0) {
                    // maxRetries counts repeat uploads. Values 0 to 3 retry and increment, so
                    // after four retries the next failure resets the counter to 0 and gives up.
                    if (UploadCourseRecordService.maxRetries > 3) {
                        UploadCourseRecordService.maxRetries = 0;
                    } else {
                        // The upload is re-sent before the counter is bumped and the failure is
                        // logged.
                        service.uploadWatchRecord(entity);
                        UploadCourseRecordService.maxRetries++;
                        Log.i(UploadCourseRecordService.TAG, "上传考核时间及观看点失败!");
                    }

                } else {

                    try {
                        WatchHistoryDao watchHistoryDao = new WatchHistoryDao(service);
                        ContentValues cv = new ContentValues();
                        // Only sync_state changes, on the row matched by video, resource and
                        // course version id.
                        cv.put("sync_state", BooleanEnum.True.getValue());
                        watchHistoryDao.update(entity.getVideoId(), entity.getResourceId(), entity.getCourseVersionId(), cv);

                    } catch (Exception e) {
                        // A failed update is only printed, and the success message below is still
                        // logged even though the row stays unsynced.
                        e.printStackTrace();
                    }
                    Log.i(UploadCourseRecordService.TAG, "上传考核时间及观看点成功!");

                }
                break;
        }
    }
}
