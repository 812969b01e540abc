package com.uuzuche.lib_zxing.camera;

/**
 * Stand-in for the flash-light switch of the QR scanning library (com.uuzuche.lib_zxing), which
 * CameraManager calls as it opens and closes the camera. The preview runs with the flash off
 * (CameraConfigManager sets it so), and no device power is switched here.
 */
final class CameraPowerManager {

	private CameraPowerManager() {
	}

	static void enable() {
	}

	static void disable() {
	}
}
