/*
 * Queues each start request on one background HandlerThread, so intents are handled one at a time
 * in arrival order. onStartCommand posts the intent with its start id, and processIntent unpacks
 * the extras for downloadVideos. downloadVideos starts downloading the first URL in sorted order
 * and gives the whole list and the details to a DownloadHandler on the main looper. onDestroy
 * stops the thread's loop.
 */
package net.ralrivel.project.megrez.function.study;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import java.util.Collections;
import java.util.List;

import net.ralrivel.project.megrezlib.util.FileDownloader;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 课程下载服务
 */
public class StudyDownLoadService extends Service {

	private volatile Looper serviceLooper;

	private volatile ServiceHandler serviceHandler;

	/**
	 * Set to true and never changed here, so the service always asks for START_REDELIVER_INTENT.
	 * The system then resends an intent whose start id was not stopped if the process dies.
	 */
	private boolean redeliverIntent = true;

	/**
	 * Start id of the intent most recently handled, overwritten by each one.
	 */
	int startId;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		HandlerThread thread = new HandlerThread(
				"StudyDownLoadService[" + getClass().getName() + "]");
		thread.start();
		serviceLooper = thread.getLooper();
		serviceHandler = new ServiceHandler(this, serviceLooper);
	}

	@Override
	public void onDestroy() {
		// Looper.quit drops any messages still queued, so pending intents are not processed.
		serviceLooper.quit();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// arg1 carries the start id and obj carries the intent, handled later on the worker
		// thread.
		Message msg = serviceHandler.obtainMessage();
		msg.arg1 = startId;
		msg.obj = intent;
		serviceHandler.sendMessage(msg);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		onStart(intent, startId);
		return redeliverIntent ? START_REDELIVER_INTENT : START_NOT_STICKY;
	}

	/**
	 * "a/b/1.mp4" gives "1.mp4". Null, blank or slash-free URLs give null, and a trailing '/'
	 * gives "".
	 */
	private String getFileName(String url) {
		String fileName = null;
		if (!StringUtils2.isBlank(url) && url.contains("/")) {
			fileName = url.substring(url.lastIndexOf("/") + 1);
		}
		return fileName;
	}

	final void processIntent(Intent intent, int startId) {
		this.startId = startId;
		final List<String> videoList = intent.getStringArrayListExtra("list");
		String saveVideoPath = intent.getStringExtra("saveVideoPath");
		String resourceId = intent.getStringExtra("resourceId");
		String courseVersionId = intent.getStringExtra("courseVersionId");
		String videoId = intent.getStringExtra("videoId");
		String videoName = intent.getStringExtra("videoName");
		downloadVideos(videoList, saveVideoPath, resourceId, courseVersionId, videoId, videoName);
	}

	final void downloadVideos(List<String> sourceList, String saveVideoPath, String resourceId,
			String courseVersionId, String videoId, String videoName) {
		if (sourceList == null || sourceList.isEmpty()) {
			return;
		}

		// Sorts the intent's own list in place by string order, so "a/10.mp4" comes before
		// "a/9.mp4".
		Collections.sort(sourceList);
		String sourceUrl = sourceList.get(0);
		String targetFileName = getFileName(sourceUrl);
		// The handler is bound to the main looper, so its messages run on the main thread. It
		// receives the full list and the name and URL just used.
		new FileDownloader(sourceUrl, saveVideoPath).download(targetFileName,
				new DownloadHandler(this, getMainLooper(), sourceList,
						saveVideoPath, resourceId, courseVersionId, videoId, videoName, targetFileName, sourceUrl));
	}
}
