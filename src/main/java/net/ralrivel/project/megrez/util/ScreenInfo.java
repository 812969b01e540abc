package net.ralrivel.project.megrez.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸：高度为屏幕高度减去状态栏，即窗口内容可用的高度。
 */
public class ScreenInfo {

	private final int height;

	public ScreenInfo(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int statusBarHeight = 0;
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
		}
		height = metrics.heightPixels - statusBarHeight;
	}

	public int getHeight() {
		return height;
	}
}
