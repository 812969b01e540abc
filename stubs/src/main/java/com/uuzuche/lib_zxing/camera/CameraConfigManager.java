package com.uuzuche.lib_zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Stand-in for the camera settings of the QR scanning library (com.uuzuche.lib_zxing): reads the
 * screen size and the camera's preview format, picks the supported preview size nearest the
 * (landscape) screen, and sets it with the flash off and the picture turned for portrait.
 */
final class CameraConfigManager {

	private final Context context;
	private Point screenResolution;
	private Point cameraResolution;
	private int previewFormat;
	private String previewFormatString;

	CameraConfigManager(Context context) {
		this.context = context;
	}

	void initFromCameraParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		previewFormat = parameters.getPreviewFormat();
		previewFormatString = parameters.get("preview-format");
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
		cameraResolution = findPreviewSize(parameters);
	}

	void setDesiredCameraParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
		List<String> flashModes = parameters.getSupportedFlashModes();
		if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		}
		camera.setParameters(parameters);
		camera.setDisplayOrientation(90);
	}

	Point getScreenResolution() {
		return screenResolution;
	}

	Point getCameraResolution() {
		return cameraResolution;
	}

	int getPreviewFormat() {
		return previewFormat;
	}

	String getPreviewFormatString() {
		return previewFormatString;
	}

	/**
	 * Camera sizes are landscape, so they are compared with the screen's long side as width.
	 */
	private Point findPreviewSize(Camera.Parameters parameters) {
		int longSide = Math.max(screenResolution.x, screenResolution.y);
		int shortSide = Math.min(screenResolution.x, screenResolution.y);
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		Camera.Size best = null;
		int bestDiff = Integer.MAX_VALUE;
		if (sizes != null) {
			for (Camera.Size size : sizes) {
				int diff = Math.abs(size.width - longSide) + Math.abs(size.height - shortSide);
				if (diff < bestDiff) {
					bestDiff = diff;
					best = size;
				}
			}
		}
		if (best == null) {
			best = parameters.getPreviewSize();
		}
		return new Point(best.width, best.height);
	}
}
