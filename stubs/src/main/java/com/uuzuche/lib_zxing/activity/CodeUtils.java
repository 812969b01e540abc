package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Stand-in for CodeUtils of the QR scanning library (com.uuzuche.lib_zxing): the callback that
 * receives a scan's result, and the layout a CaptureFragment inflates.
 */
public class CodeUtils {

	public static final String LAYOUT_ID = "layout_id";

	/**
	 * Told the text of a decoded code with a picture of the scanned area, or that a code held no
	 * text.
	 */
	public interface AnalyzeCallback {

		void onAnalyzeSuccess(Bitmap mBitmap, String result);

		void onAnalyzeFailed();
	}

	/**
	 * The fragment inflates that layout, which should hold a SurfaceView with the id preview_view.
	 */
	public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
		if (captureFragment == null || layoutId == -1) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putInt(LAYOUT_ID, layoutId);
		captureFragment.setArguments(bundle);
	}
}
