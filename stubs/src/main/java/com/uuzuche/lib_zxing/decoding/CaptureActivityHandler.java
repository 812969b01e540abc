package com.uuzuche.lib_zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.Result;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.camera.CameraManager;

/**
 * Stand-in for the capture handler of the QR scanning library (com.uuzuche.lib_zxing), on the
 * main thread: starts the preview, asks CameraManager for frames one at a time for the decode
 * thread and for focus runs, and hands the first decoded code to the fragment.
 */
public final class CaptureActivityHandler extends Handler {

	static final int AUTO_FOCUS = 1;
	static final int DECODE = 2;
	static final int DECODE_SUCCEEDED = 3;
	static final int DECODE_FAILED = 4;
	static final int QUIT = 5;

	static final String BARCODE_BITMAP = "barcode_bitmap";

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	private final CaptureFragment fragment;
	private final DecodeThread decodeThread;
	private State state;

	public CaptureActivityHandler(CaptureFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
		decodeThread = new DecodeThread(this);
		decodeThread.start();
		state = State.SUCCESS;
		CameraManager.getInstance().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case AUTO_FOCUS:
			if (state == State.PREVIEW) {
				CameraManager.getInstance().requestAutoFocus(this, AUTO_FOCUS);
			}
			break;
		case DECODE_SUCCEEDED:
			state = State.SUCCESS;
			Bitmap barcode = message.getData() == null ? null
					: (Bitmap) message.getData().getParcelable(BARCODE_BITMAP);
			fragment.handleDecode((Result) message.obj, barcode);
			break;
		case DECODE_FAILED:
			state = State.PREVIEW;
			CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), DECODE);
			break;
		default:
			break;
		}
	}

	/**
	 * Stops the preview and the decode thread, and drops pending messages.
	 */
	public void quitSynchronously() {
		state = State.DONE;
		CameraManager.getInstance().stopPreview();
		Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
		removeMessages(AUTO_FOCUS);
	}

	private void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), DECODE);
			CameraManager.getInstance().requestAutoFocus(this, AUTO_FOCUS);
		}
	}
}
