/*
 * Body of the worker thread for one release: it gives the thread a looper, installs a fresh
 * ReleaseTaskHandler as the static uploadHandler, starts the release, then loops to receive the
 * upload replies.
 */
package net.ralrivel.project.megrez.function.notice;

import android.content.Intent;
import android.os.Looper;

class ReleaseTask implements Runnable {
	final ReleaseServiceHandler handler;
	final Intent intent;
	final int startId;

	ReleaseTask(ReleaseServiceHandler handler, Intent intent, int startId) {
		this.handler = handler;
		this.intent = intent;
		this.startId = startId;
	}

	@Override
	public void run() {
		// prepare must come first, because the handler created next binds to this thread's looper.
		Looper.prepare();
		// 创建处理上传及发布结果的handler
		ReleaseService.uploadHandler = new ReleaseTaskHandler(this);
		handler.service.startRelease(intent, startId);
		Looper.loop();
	}
}
