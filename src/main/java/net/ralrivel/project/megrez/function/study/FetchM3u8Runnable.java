/*
 * Fetches a video's m3u8 playlist over HTTP and reports the result to the study detail screen's
 * load handler. On success it builds a fresh history entity holding the playlist, video details,
 * current time and current user, stores it on the screen and sends it as the message object with
 * arg2 0. On any exception arg2 is -1 and obj stays null. The message is sent from the finally
 * block, so one message goes out per run whichever path was taken.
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

class FetchM3u8Runnable implements Runnable {
    public void run() {
        // what and arg1 stay 0, so the receiver tells the outcome apart only by arg2 and obj.
        Message message = new Message();

        try {
            // 1.拼装URL，发送HTTP请求
            Log.i(ActivityStudyDetail.tag, "开始加载视频，获取m3u8文件！");
            // The URL is built from the configured host, port and path, and the ids, path and name
            // are sent as request parameters.
            String url = "http://" + ServerAddress.HOST + ":" +
                         ServerAddress.PORT + ApiPaths.M3U8_PATH;
            Map<String, String> params = new HashMap<>();
            params.put("courseVersionId", courseVersionId);
            params.put("resourceId", resourceId);
            params.put("videoId", videoId);
            params.put("videoPath", videoPath);
            String m3u8 = HttpHelper.request(url, params);

            // The screen field is assigned before the setters run. If any later line throws, the
            // field keeps a partly filled entity while the message reports failure.
            studyDetail.historyEntity = new StudyCourseHistoryEntity();
            studyDetail.historyEntity.setName(videoName);
            studyDetail.historyEntity.setResourceId(resourceId);
            studyDetail.historyEntity.setVideoUrl(videoPath);
            studyDetail.historyEntity.setWatched(1);
            // The play date is the device's current time, formatted with the library's date-time
            // pattern.
            studyDetail.historyEntity.setPlayDate(DateUtils.formatDate(DateUtils.DATE_TIME_PATTERN, new Date()));
            studyDetail.historyEntity.setCourseName(studyDetail.courseName);
            studyDetail.historyEntity.setM3u8Path(m3u8);
            studyDetail.historyEntity.setUserId(UserSession.getInstance().getCurrentUser().getUserId());
            studyDetail.historyEntity.setVideoId(videoId);
            studyDetail.historyEntity.setCourseVersionId(courseVersionId);
            message.obj = studyDetail.historyEntity;
            message.arg2 = 0;
        }
        catch (Exception e) {
            // -1 is the failure marker that VideoLoadHandler3 checks.
            message.arg2 = -1;
            e.printStackTrace();
            Log.e(ActivityStudyDetail.tag, e.toString());
        }
        finally {
            studyDetail.loadHandler.sendMessage(message);
        }
    }

    FetchM3u8Runnable(ActivityStudyDetail activityStudyDetail, String courseVersionId, String resourceId, String videoId, String videoPath, String videoName) {
        this.studyDetail = activityStudyDetail;
        this.courseVersionId = courseVersionId;
        this.resourceId = resourceId;
        this.videoId = videoId;
        this.videoPath = videoPath;
        this.videoName = videoName;
    }

    final ActivityStudyDetail studyDetail;
    final String              courseVersionId;
    final String              resourceId;
    final String              videoId;
    final String              videoPath;
    final String              videoName;
}
