package net.ralrivel.project.megrez.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenMetrics {

    private final DisplayMetrics metrics = new DisplayMetrics();

    public ScreenMetrics(Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    public int getHeight() {
        return metrics.heightPixels;
    }
}
