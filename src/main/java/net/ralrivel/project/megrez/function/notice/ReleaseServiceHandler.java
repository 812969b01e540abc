/*
 * Runs on the service's HandlerThread and turns each start request into a new worker thread
 * running ReleaseTask. It stores that thread in workerThread so finishRelease can interrupt it.
 */
package net.ralrivel.project.megrez.function.notice;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 通告服务handler
 */
final class ReleaseServiceHandler extends Handler {

	final ReleaseService service;

	public ReleaseServiceHandler(ReleaseService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		Intent intent = (Intent) msg.obj;

		// 设置服务的startId，以便任务完成后停止服务(stopSelf)时知道是哪个任务完成
		int startId = msg.arg1;
		service.workerThread = new Thread(new ReleaseTask(this, intent, startId));
		service.workerThread.start();
	}
}
