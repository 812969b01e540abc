package com.uuzuche.lib_zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the decode thread of the QR scanning library (com.uuzuche.lib_zxing): the worker
 * thread whose DecodeHandler decodes camera frames.
 */
final class DecodeThread extends Thread {

	private final CaptureActivityHandler captureHandler;
	private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
	private Handler handler;

	DecodeThread(CaptureActivityHandler captureHandler) {
		super("decode");
		this.captureHandler = captureHandler;
	}

	/**
	 * Waits until the thread's handler exists.
	 */
	Handler getHandler() {
		try {
			handlerInitLatch.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler(captureHandler);
		handlerInitLatch.countDown();
		Looper.loop();
	}
}
