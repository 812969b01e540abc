/*
 * Applies the result of one image load on the handler's thread. The drawable arrives as msg.obj
 * and is shown in imageView if it has positive width and height; otherwise the placeholder is
 * shown. The callback is then told the outcome.
 */
package net.ralrivel.project.megrezlib.widget;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageLoadHandler extends Handler {
    final ImageLoader2 imageLoader;

    final Drawable placeholder;

    final ImageView imageView;

    final ImageLoadCallback callback;

    final String url;

    ImageLoadHandler(final ImageLoader2 il, final Drawable placeHolder, final ImageView value,
            final ImageLoadCallback callbackValue, final String urlValie) {
        super();
        imageLoader = il;
        placeholder = placeHolder;
        imageView = value;
        callback = callbackValue;
        url = urlValie;
    }

    @Override
    public void handleMessage(final Message msg) {
        Drawable locDrawable = (Drawable) msg.obj;
        if (locDrawable == null) {
            if (placeholder != null && imageView != null) {
                imageView.setImageDrawable(placeholder);
            }
        } else {
            // A drawable with zero or negative intrinsic size counts as failed; the placeholder is
            // set here even when it is null, which clears the view.
            if (imageView != null) {
                if (locDrawable != null
                        && (locDrawable.getIntrinsicHeight() > 0 && locDrawable
                                .getIntrinsicWidth() > 0)) {
                    imageView.setImageDrawable(locDrawable);
                } else {
                    imageView.setImageDrawable(placeholder);
                }
            }
        }

        // The callback runs after the view is updated and gets null for any missing or zero-sized
        // drawable, so it applies the same success test as the view.
        if (callback != null) {
            if (locDrawable != null
                    && (locDrawable.getIntrinsicHeight() > 0 && locDrawable.getIntrinsicWidth() > 0)) {
                callback.onImageLoaded(locDrawable, url, imageView);
            } else {
                callback.onImageLoaded(null, url, imageView);
            }
        }
    }
}
