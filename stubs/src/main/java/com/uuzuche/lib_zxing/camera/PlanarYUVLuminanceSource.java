package com.uuzuche.lib_zxing.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * Stand-in for the luminance source of the QR scanning library (com.uuzuche.lib_zxing): the
 * cropped grey values of a YUV camera frame, for ZXing to decode, over ZXing's own
 * PlanarYUVLuminanceSource.
 */
public final class PlanarYUVLuminanceSource extends LuminanceSource {

	private final com.google.zxing.PlanarYUVLuminanceSource source;

	public PlanarYUVLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width,
			int height) {
		super(width, height);
		source = new com.google.zxing.PlanarYUVLuminanceSource(yuvData, dataWidth, dataHeight, left, top, width,
				height, false);
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		return source.getRow(y, row);
	}

	@Override
	public byte[] getMatrix() {
		return source.getMatrix();
	}

	/**
	 * The cropped area at half size, in grey.
	 */
	public Bitmap renderCroppedGreyscaleBitmap() {
		int[] pixels = source.renderThumbnail();
		return Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(),
				Bitmap.Config.ARGB_8888);
	}
}
