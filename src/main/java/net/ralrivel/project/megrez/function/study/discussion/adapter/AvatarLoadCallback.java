/*
 * Image-load callback for comment avatars: sets the drawable only when one arrived and the target
 * view's tag still equals the requested URL, otherwise drops it.
 */
package net.ralrivel.project.megrez.function.study.discussion.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

class AvatarLoadCallback implements ImageLoadCallback {

    @Override
    public void onImageLoaded(Drawable drawable, String imageUrl, ImageView imageView) {
        if (null != drawable && imageUrl.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
        }
    }
}
