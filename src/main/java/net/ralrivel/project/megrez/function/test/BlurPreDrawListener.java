package net.ralrivel.project.megrez.function.test;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import net.ralrivel.project.megrez.graphics.BlurUtils;

/**
 * Runs once, just before the image view's next draw. It unregisters itself, captures the view's
 * drawing cache as a bitmap and has BlurUtils blur it with the activity and view. It then shows
 * the elapsed milliseconds in the activity's timeView.
 */
class BlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final BlurImageCallback owner;
    final ImageView imageView;

    BlurPreDrawListener(BlurImageCallback owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so later draws do not blur the image again.
        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        imageView.buildDrawingCache();

        // The cache was built just above, so the bitmap reflects the drawable set by
        // BlurImageCallback.
        Bitmap bmp = imageView.getDrawingCache();
        long start = System.currentTimeMillis();
        BlurUtils.blur(owner.activity, bmp, imageView);
        long end = System.currentTimeMillis();
        owner.activity.timeView.setText("模糊化背景使用时间：" + (end - start) + "ms");
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
