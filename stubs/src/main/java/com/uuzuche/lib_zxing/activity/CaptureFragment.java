package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.Result;
import com.uuzuche.lib_zxing.camera.CameraManager;
import com.uuzuche.lib_zxing.decoding.CaptureActivityHandler;

import java.io.IOException;

/**
 * Stand-in for CaptureFragment of the QR scanning library (com.uuzuche.lib_zxing): shows the
 * camera preview in the SurfaceView with the id preview_view of the layout set by
 * CodeUtils.setFragmentArgs (or in one of its own), opens the camera through CameraManager once
 * that surface exists, decodes its frames with ZXing on a worker thread and hands the first code
 * found to the AnalyzeCallback.
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback {

	private static final String TAG = "CaptureFragment";

	private CaptureActivityHandler handler;
	private boolean hasSurface;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private CodeUtils.AnalyzeCallback analyzeCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CameraManager.init(getActivity().getApplication());
		// The scan frame is a centred square of 70% of the screen's short side unless a view set it.
		if (CameraManager.frameWidth == -1 || CameraManager.frameHeight == -1) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 7 / 10;
			CameraManager.frameWidth = side;
			CameraManager.frameHeight = side;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		int layoutId = arguments == null ? 0 : arguments.getInt(CodeUtils.LAYOUT_ID, 0);
		View view = layoutId != 0 ? inflater.inflate(layoutId, container, false) : new FrameLayout(getActivity());
		int previewId = getResources().getIdentifier("preview_view", "id", getActivity().getPackageName());
		View preview = previewId == 0 ? null : view.findViewById(previewId);
		if (preview instanceof SurfaceView) {
			surfaceView = (SurfaceView) preview;
		} else {
			surfaceView = new SurfaceView(getActivity());
			if (view instanceof ViewGroup) {
				((ViewGroup) view).addView(surfaceView, 0, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		}
		surfaceHolder = surfaceView.getHolder();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.getInstance().closeDriver();
	}

	public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
		this.analyzeCallback = analyzeCallback;
	}

	/**
	 * Null while the camera is closed.
	 */
	public Handler getHandler() {
		return handler;
	}

	/**
	 * Called by the handler with what was decoded; a code without text counts as a failed scan.
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		if (analyzeCallback == null) {
			return;
		}
		if (result == null || result.getText() == null || result.getText().length() == 0) {
			analyzeCallback.onAnalyzeFailed();
		} else {
			analyzeCallback.onAnalyzeSuccess(barcode, result.getText());
		}
	}

	private void initCamera(SurfaceHolder holder) {
		try {
			CameraManager.getInstance().openDriver(holder);
		} catch (IOException e) {
			Log.e(TAG, "camera not opened", e);
			return;
		} catch (RuntimeException e) {
			Log.e(TAG, "camera not opened", e);
			return;
		}
		if (handler == null) {
			handler = new CaptureActivityHandler(this);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			if (isResumed()) {
				initCamera(holder);
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}
}
