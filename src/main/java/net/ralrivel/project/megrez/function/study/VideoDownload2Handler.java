/*
 * Receives FileDownloader results for one video on the main thread and keeps that video's VideoDao
 * row in step. An arg2 of -1 shows a long toast and marks the row Failed. When the reported name
 * equals fileName and arg2 is non-negative, it parses the saved file into TS URLs and stores their
 * count as ts_count. It then starts StudyDownLoadService with the list, save folder and ids. The
 * activity and course version come through the CourseDownload2Handler that created it.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import net.ralrivel.project.megrez.storage.db.VideoDao;
import net.ralrivel.project.megrez.dictionary.DownloadStateEnum;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.util.PlaylistParser;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class VideoDownload2Handler extends Handler {
    final CourseDownload2Handler handler;
    final StudyCourseVideoListEntity video;
    /**
     * Shared with the creating handler and with every other download started from the same
     * message.
     */
    final VideoDao dao;
    final String resourceId;
    final String fileName;
    /**
     * Ends in a slash, so localPath + fileName is the saved file's full path.
     */
    final String localPath;
    final String videoUrl;


    VideoDownload2Handler(CourseDownload2Handler handler, StudyCourseVideoListEntity video, VideoDao dao, String resourceId, String fileName, String localPath, String videoUrl) {
        this.handler = handler;
        this.video = video;
        this.dao = dao;
        this.resourceId = resourceId;
        this.fileName = fileName;
        this.localPath = localPath;
        this.videoUrl = videoUrl;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Runs for every message, so any download report clears the loading indicator.
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            case 629145: {
                if (msg.arg2 == -1) {//失败
                    // The application context lets the toast show without an activity reference.
                    Toast.makeText(MegrezApplication.getInstance(), video.getName() + "保存视频失败，存储空间不足或网络状态不佳，请稍后重试！", Toast.LENGTH_LONG).show();
                    try {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("download_state", DownloadStateEnum.Failed.getValue());
                        // Uses the same video id, resource id and course version key the creating
                        // handler used to save the row.
                        dao.updateVideo(video.getId(), resourceId, handler.activity.courseVersionId, contentValues);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    String localPlaylist = (String) msg.obj;
                    // Only a report naming this handler's own file triggers parsing; reports for
                    // any other name are ignored.
                    if (fileName.equals(localPlaylist)) {
                        // Values of arg2 below -1 reach neither branch, so they change nothing.
                        if (msg.arg2 >= 0) {
                            ArrayList<String> urlList = PlaylistParser.parseTsUrls(localPath + fileName, videoUrl);
                            try {
                                ContentValues contentValues = new ContentValues();
                                int ts_count = 0;
                                // ts_count stays 0 when parsing returns null or no URLs; 12 parsed
                                // URLs store 12.
                                if (urlList != null && !urlList.isEmpty()) {
                                    ts_count = urlList.size();
                                }
                                contentValues.put("ts_count", ts_count);
                                dao.updateVideo(video.getId(), resourceId, handler.activity.courseVersionId, contentValues);

                                // The service receives the URL list, the save folder and the ids
                                // it needs to address the same row.
                                Intent intent = new Intent(handler.activity, StudyDownLoadService.class);
                                intent.putStringArrayListExtra("list", urlList);
                                intent.putExtra("saveVideoPath", localPath);
                                intent.putExtra("resourceId", resourceId);
                                intent.putExtra("courseVersionId", handler.activity.courseVersionId);
                                intent.putExtra("videoId", video.getId());
                                intent.putExtra("videoName", video.getName());
                                handler.activity.startService(intent);
                            } catch (Exception e) {
                                // Errors while updating the row or starting the service are only
                                // printed and logged.
                                e.printStackTrace();
                                Log.i("DownLoadActivity", e.toString());
                            }
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }
}
