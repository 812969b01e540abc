/*
 * Process-wide singleton that owns the device camera for barcode scanning: openDriver opens and
 * configures it, startPreview and the request methods route preview frames and autofocus results
 * to a caller's Handler, and stopPreview then closeDriver tear it down. The public static frame
 * fields describe an on-screen scan window, which getFramingRectInPreview scales into camera
 * coordinates so buildLuminanceSource can crop each frame to it.
 */
package com.uuzuche.lib_zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

@SuppressWarnings("unused")
public final class CameraManager {
    private static final String TAG = CameraManager.class.getSimpleName();
    /**
     * Scan window size in screen pixels; calculateFramingRect uses these as-is, so the -1 defaults
     * must be replaced before a window is computed.
     */
    public static int frameWidth = -1;
    public static int frameHeight = -1;
    /**
     * -1 means center the window vertically; any other value is used as the window's top edge in
     * screen pixels.
     */
    public static int frameTop = -1;

    static final int sdkVersion;

    static {
        int sdkInt;
        try {
            sdkInt = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException nfe) {
            // An unparseable version string is treated as a very new platform.
            sdkInt = 10000;
        }
        sdkVersion = sdkInt;
    }

    private final Context context;
    private final CameraConfigManager configManager;
    private Camera camera;
    private boolean initialized;
    private boolean previewing;
    private final boolean useOneShotPreview;
    private final PreviewCallback previewCallback;
    private final AutoFocusCallback autoFocusCallback;
    private Rect framingRect;
    private Rect previewFramingRect;

    private static CameraManager instance;

    private CameraManager(Context context) {
        this.context = context;
        this.configManager = new CameraConfigManager(context);
        // Platform versions above 3 get a callback that fires once per request; older ones
        // register a repeating callback.
        useOneShotPreview = Integer.parseInt(Build.VERSION.SDK) > 3;
        previewCallback = new PreviewCallback(configManager, useOneShotPreview);
        autoFocusCallback = new AutoFocusCallback();
    }

    public static CameraManager getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the instance and fixes its Context; getInstance returns null
     * until this has run.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context);
        }
    }

    /**
     * Crops the raw frame to the preview-space scan window; formats 16 and 17, or a format string
     * of yuv420p, are accepted and anything else throws IllegalArgumentException.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        int previewFormat = configManager.getPreviewFormat();
        String previewFormatString = configManager.getPreviewFormatString();

        PlanarYUVLuminanceSource source;
        switch (previewFormat) {
            case 16:
            case 17:
                source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
                break;
            default:
                if ("yuv420p".equals(previewFormatString)) {
                    source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
                } else {
                    throw new IllegalArgumentException("Unsupported picture format: " + previewFormat + '/' + previewFormatString);
                }
                break;

        }
        return source;
    }

    /**
     * Does nothing unless the camera is open and previewing; the handler and message are stored on
     * the callback before it is registered so the next frame is delivered with them. In one-shot
     * mode each frame needs a new call.
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null) {
            if (previewing) {
                PreviewCallback previewCallback = this.previewCallback;
                previewCallback.setHandler(handler, message);
                if (useOneShotPreview) {
                    camera.setOneShotPreviewCallback(previewCallback);
                } else {
                    camera.setPreviewCallback(previewCallback);
                }
            }
        }
    }

    /**
     * Opens the camera only when none is held, so repeated calls are no-ops. Parameters are read
     * from the camera once per instance lifetime, guarded by initialized, but the desired
     * parameters are applied on every open. A null from Camera.open is reported as IOException.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        Camera camera = this.camera;
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException();
            }
            this.camera = camera;
            camera.setPreviewDisplay(holder);
            if (!initialized) {
                initialized = true;
                configManager.initFromCameraParameters(camera);
            }
            configManager.setDesiredCameraParameters(camera);

            CameraPowerManager.enable();
        }
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    /**
     * Powers down before releasing, and clears the field so a later openDriver opens the camera
     * again.
     */
    public void closeDriver() {
        if (camera != null) {
            CameraPowerManager.disable();
            camera.release();
            camera = null;
        }
    }

    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            AutoFocusCallback autoFocusCallback = this.autoFocusCallback;
            autoFocusCallback.setHandler(handler, message);
            camera.autoFocus(autoFocusCallback);
        }
    }

    public void startPreview() {
        Camera camera = this.camera;
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /**
     * In repeating mode the callback is unregistered before stopping; both callbacks then have
     * their handler set to null.
     */
    public void stopPreview() {
        if (camera != null && previewing) {
            if (!useOneShotPreview) {
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * Centers the window horizontally. Example: screen 1080x1920, frame 600x600 and frameTop -1
     * give left (1080-600)/2=240, top (1920-600)/2=660, rect (240,660,840,1260). Returns null
     * while no camera is open.
     */
    public Rect calculateFramingRect() {
        Point screenResolution = configManager.getScreenResolution();
        Rect frame = null;

        if (camera != null) {
            int leftOffset = (screenResolution.x - frameWidth) / 2;
            int topOffset;

            if (frameTop == -1) {
                topOffset = (screenResolution.y - frameHeight) / 2;
            } else {
                topOffset = frameTop;
            }

            framingRect = new Rect(leftOffset, topOffset, leftOffset + frameWidth, topOffset + frameHeight);
            frame = framingRect;
        }

        return frame;
    }

    /**
     * Scales the screen window into camera coordinates with the axes swapped, screen x against
     * camera height and screen y against camera width. With camera 1280x720 and the rect above:
     * left 240*720/1080=160, right 840*720/1080=560, top 660*1280/1920=440, bottom
     * 1260*1280/1920=840. The result is cached, so later changes to the frame fields are not
     * picked up.
     */
    public Rect getFramingRectInPreview() {
        Rect rect = null;
        if (previewFramingRect == null) {
            rect = new Rect(calculateFramingRect());
            Point cameraResolution = configManager.getCameraResolution();
            Point screenResolution = configManager.getScreenResolution();
            rect.left = rect.left * cameraResolution.y / screenResolution.x;
            rect.right = rect.right * cameraResolution.y / screenResolution.x;
            rect.top = rect.top * cameraResolution.x / screenResolution.y;
            rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;
            previewFramingRect = rect;
        }

        return previewFramingRect;
    }

    public Camera getCamera() {
        return camera;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public boolean usesOneShotPreview() {
        return useOneShotPreview;
    }

    public PreviewCallback getPreviewCallback() {
        return previewCallback;
    }

    public AutoFocusCallback getAutoFocusCallback() {
        return autoFocusCallback;
    }

}
