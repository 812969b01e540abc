/*
 * Applies a loaded reply avatar only when a drawable arrived and the image view's tag still equals
 * the requested URL; otherwise the result is dropped.
 */
package net.ralrivel.project.megrez.function.study.discussion.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

class ReplyAvatarCallback implements ImageLoadCallback {

    @Override
    public void onImageLoaded(Drawable drawable, String imageUrl, ImageView imageView) {
        if (null != drawable && imageUrl.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
        }
    }
}
