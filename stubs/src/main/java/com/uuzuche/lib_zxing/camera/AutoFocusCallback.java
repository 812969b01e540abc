package com.uuzuche.lib_zxing.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Stand-in for the auto-focus callback of the QR scanning library (com.uuzuche.lib_zxing): when a
 * focus run ends, asks the handler set for it (after 1.5 s) to focus again.
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {

	private static final long AUTOFOCUS_INTERVAL_MS = 1500L;

	private Handler autoFocusHandler;
	private int autoFocusMessage;

	void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
		this.autoFocusHandler = autoFocusHandler;
		this.autoFocusMessage = autoFocusMessage;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (autoFocusHandler != null) {
			autoFocusHandler.sendMessageDelayed(autoFocusHandler.obtainMessage(autoFocusMessage, success),
					AUTOFOCUS_INTERVAL_MS);
			autoFocusHandler = null;
		}
	}
}
