/*
 * Runs a request to the M3U8_PATH endpoint with the course version, resource, video id and video
 * path, and treats the reply body as the playlist URL. From that reply and the current user it
 * builds a fresh history record on the activity. Each run sends exactly one Message to the
 * activity's errorHandler. On success, obj is the history record and arg2 is 0. On any exception,
 * arg2 is -1 and obj stays null.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Message;
import android.util.Log;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.entity.StudyCourseHistoryEntity;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.webserver.ApiPaths;
import net.ralrivel.project.megrez.webserver.HttpHelper;
import net.ralrivel.project.megrez.webserver.ServerAddress;
import net.ralrivel.project.megrezlib.util.DateUtils;

/**
 * 功能描述：加载视频任务
 */
class LoadM3u8Task implements Runnable{
    final ActivityStudyDetail2 activity;
    final String courseVersionId;
    final String resourceId;
    final String videoId;
    final  String videoPath;
    final String videoName;

    LoadM3u8Task(ActivityStudyDetail2 studyDetail2, String courseVersionId, String resourceId, String videoId, String videoPath,String videoName) {
        activity = studyDetail2;
        this.courseVersionId = courseVersionId;
        this.resourceId = resourceId;
        this.videoId = videoId;
        this.videoPath = videoPath;
        this.videoName = videoName;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            Log.i(ActivityStudyDetail2.TAG,"开始加载视频，获取m3u8文件！");
            // The URL is plain http, built from ServerAddress.HOST, PORT and the endpoint path.
            String url = "http://" + ServerAddress.HOST + ":" + ServerAddress.PORT
                    + ApiPaths.M3U8_PATH;
            Map<String,String> map = new HashMap<>();
            map.put("courseVersionId", courseVersionId);
            map.put("resourceId",resourceId);
            map.put("videoId",videoId);
            map.put("videoPath",videoPath);
            String mUrl = HttpHelper.request(url, map);
            // The activity's historyEntity is replaced from this thread before the message is
            // sent; the receiver gets the same object through msg.obj.
            activity.historyEntity = new StudyCourseHistoryEntity();
            activity.historyEntity.setName(videoName);
            activity.historyEntity.setResourceId(resourceId);
            activity.historyEntity.setVideoUrl(videoPath);
            // The record is marked watched (1) and stamped with the current time, formatted with
            // DATE_TIME_PATTERN.
            activity.historyEntity.setWatched(1);
            activity.historyEntity.setPlayDate(DateUtils.formatDate(DateUtils.DATE_TIME_PATTERN,new Date()));
            activity.historyEntity.setCourseName(activity.courseName);
            activity.historyEntity.setM3u8Path(mUrl);
            activity.historyEntity.setUserId(UserSession.getInstance().getCurrentUser().getUserId());
            activity.historyEntity.setVideoId(videoId);
            activity.historyEntity.setCourseVersionId(courseVersionId);
            msg.obj = activity.historyEntity;
            msg.arg2 = 0;
        } catch (Exception e) {
            // Any failure, including one in the request or in reading the current user, ends here
            // with arg2 set to -1.
            msg.arg2 = -1;
            e.printStackTrace();
            Log.e(ActivityStudyDetail2.TAG, e.toString());
        } finally {
            // Sending from finally means the receiver hears back once per run, whether the request
            // succeeded or failed.
            activity.errorHandler.sendMessage(msg);
        }
    }
}
