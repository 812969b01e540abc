package com.uuzuche.lib_zxing.decoding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.uuzuche.lib_zxing.camera.CameraManager;
import com.uuzuche.lib_zxing.camera.PlanarYUVLuminanceSource;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Stand-in for the decode handler of the QR scanning library (com.uuzuche.lib_zxing), on the
 * decode thread: turns each camera frame upright (the camera delivers landscape frames to a
 * portrait screen), crops it to the scan frame and decodes QR codes, Data Matrix codes and common
 * bar codes there with ZXing, then tells the capture handler whether a code was found.
 */
final class DecodeHandler extends Handler {

	private final CaptureActivityHandler captureHandler;
	private final MultiFormatReader multiFormatReader = new MultiFormatReader();

	DecodeHandler(CaptureActivityHandler captureHandler) {
		super(Looper.myLooper());
		this.captureHandler = captureHandler;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
				BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
				BarcodeFormat.CODE_128, BarcodeFormat.CODE_39));
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		multiFormatReader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case CaptureActivityHandler.DECODE:
			decode((byte[]) message.obj, message.arg1, message.arg2);
			break;
		case CaptureActivityHandler.QUIT:
			Looper.myLooper().quit();
			break;
		default:
			break;
		}
	}

	private void decode(byte[] data, int width, int height) {
		// The luminance plane is turned a quarter clockwise; the colour planes are not used.
		byte[] rotatedData = new byte[data.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				rotatedData[x * height + height - y - 1] = data[x + y * width];
			}
		}
		int rotatedWidth = height;
		int rotatedHeight = width;

		Result rawResult = null;
		PlanarYUVLuminanceSource source = null;
		try {
			source = CameraManager.getInstance().buildLuminanceSource(rotatedData, rotatedWidth, rotatedHeight);
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
			rawResult = multiFormatReader.decodeWithState(bitmap);
		} catch (ReaderException e) {
			// no code in this frame
		} catch (IllegalArgumentException e) {
			// the frame is smaller than the scan frame or of an unknown format
		} finally {
			multiFormatReader.reset();
		}

		if (rawResult != null) {
			Message message = Message.obtain(captureHandler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult);
			Bundle bundle = new Bundle();
			bundle.putParcelable(CaptureActivityHandler.BARCODE_BITMAP, source.renderCroppedGreyscaleBitmap());
			message.setData(bundle);
			message.sendToTarget();
		} else {
			Message.obtain(captureHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
		}
	}
}
