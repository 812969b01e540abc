/*
 * Fetches a video's m3u8 path from the server, records it as the activity's current watch-history
 * entry and reports the outcome to the activity's playHandler. As a Runnable, it makes the request
 * on whatever thread runs it, and the result goes back through the handler. One message is sent
 * per run, because sending happens in the finally block.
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

class FetchM3u8Task implements Runnable {
	final ActivityStudyDetail3 activity;
	final String courseVersionId;
	final String resourceId;
	final String videoId;
	final String videoPath;
	final String videoName;
	
	FetchM3u8Task(ActivityStudyDetail3 activity,String courseVersionId, String resourceId,
			String videoId, String videoPath, String videoName) {
		this.activity = activity;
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
			Log.i(ActivityStudyDetail3.LOG_TAG, "开始加载视频，获取m3u8文件！");

			// Plain http URL built from the ServerAddress host and port plus the m3u8 API path.
			String api = "http://" + ServerAddress.HOST + ":" + ServerAddress.PORT + ApiPaths.M3U8_PATH;
			Map<String, String> params = new HashMap<>();
			params.put("courseVersionId", courseVersionId);
			params.put("resourceId", resourceId);
			params.put("videoId", videoId);
			params.put("videoPath", videoPath);
			// The returned string is stored as the m3u8 path without checks; VideoLoadHandler2
			// treats a blank path as a failure.
			String m3u8Path = HttpHelper.request(api, params);

			// Replaces activity.historyVideo from this thread before the message is sent.
			activity.historyVideo = new StudyCourseHistoryEntity();
			activity.historyVideo.setName(videoName);
			activity.historyVideo.setResourceId(resourceId);
			activity.historyVideo.setVideoUrl(videoPath);
			activity.historyVideo.setWatched(1);
			activity.historyVideo.setPlayDate(DateUtils.formatDate(DateUtils.DATE_TIME_PATTERN, new Date()));
			activity.historyVideo.setCourseName(activity.courseName);
			activity.historyVideo.setM3u8Path(m3u8Path);
			activity.historyVideo.setUserId(UserSession.getInstance().getCurrentUser().getUserId());
			activity.historyVideo.setVideoId(videoId);
			activity.historyVideo.setCourseVersionId(courseVersionId);
			msg.obj = activity.historyVideo;
			// arg2 0 means success and -1 means failure; what stays 0, and obj stays null if an
			// exception occurs before it is set.
			msg.arg2 = 0;

		} catch (Exception e) {
			msg.arg2 = -1;
			e.printStackTrace();
			Log.e(ActivityStudyDetail3.LOG_TAG, e.toString());
		} finally {
			activity.playHandler.sendMessage(msg);
		}

	}
}
