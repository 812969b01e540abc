/*
 * When the image loader delivers a non-null drawable, sets it on the view and registers a
 * BlurPreDrawListener. The blur therefore runs just before the next draw, once the view holds the
 * new image. A null drawable leaves the view untouched.
 */
package net.ralrivel.project.megrez.function.test;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

class BlurImageCallback implements ImageLoadCallback {
    final FastBlurNetworkImageActivity activity;

    BlurImageCallback(FastBlurNetworkImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String url, final ImageView imageView) {
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            final ViewTreeObserver vto = imageView.getViewTreeObserver();
            vto.addOnPreDrawListener(new BlurPreDrawListener(this, imageView));
        }
    }
}
