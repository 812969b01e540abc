/*
 * Posted to the main thread once a video's segments are all handled. It shows a long toast naming
 * the video and marks the video's row in the local video table as downloaded.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.ContentValues;
import android.widget.Toast;

import net.ralrivel.project.megrez.dictionary.DownloadStateEnum;
import net.ralrivel.project.megrez.storage.db.VideoDao;

class DownloadSuccessRunnable implements Runnable {
    final DownloadHandler outer;

    DownloadSuccessRunnable(DownloadHandler downloadHandler) {

        outer = downloadHandler;
    }


    @Override
    public void run() {

        Toast.makeText(outer.service.getApplicationContext(), outer.videoName + "下载成功", Toast.LENGTH_LONG).show();

        try {
            ContentValues values = new ContentValues();
            values.put("download_state", DownloadStateEnum.Succeed.getValue());
            // ts_count is the pending list's size, or 0 when the list is null or empty. Both
            // posting paths run with an empty or null list, so this writes 0 unless the list
            // changes before run.
            values.put("ts_count", outer.pendingList != null && outer.pendingList.isEmpty() == false ? outer.pendingList.size() : 0);
            VideoDao videoDao = new VideoDao(outer.service.getApplicationContext());
            videoDao.updateVideo(outer.videoId, outer.resourceId, outer.courseVersionId, values);
        } catch (Exception e) {
            // A failed update is only printed, and the success toast has already been shown.
            e.printStackTrace();
        }
    }
}
