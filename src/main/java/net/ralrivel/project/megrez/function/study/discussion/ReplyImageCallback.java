/*
 * Sets a loaded avatar image only when a drawable arrived and the image view's tag still equals
 * its URL, so an older load cannot overwrite a newer one.
 */
package net.ralrivel.project.megrez.function.study.discussion;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

class ReplyImageCallback implements ImageLoadCallback {

    final ReplyHandler handler;

    ReplyImageCallback(ReplyHandler handler_) {
        this.handler = handler_;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String url, ImageView imageView) {
        if (drawable != null && url.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
        }
    }
}
