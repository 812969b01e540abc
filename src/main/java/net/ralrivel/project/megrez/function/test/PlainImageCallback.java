package net.ralrivel.project.megrez.function.test;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

/**
 * Sets a loaded drawable on the target view with no further processing; a null drawable leaves the
 * view as it was.
 */
class PlainImageCallback implements ImageLoadCallback {
    final FastBlurNetworkImageActivity activity;

    PlainImageCallback(FastBlurNetworkImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String url, ImageView imageView) {
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }
}
