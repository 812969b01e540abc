/*
 * Applies a loaded remote image to an attachment icon only when the load succeeded and the view's
 * tag still equals the requested URL. This way a row reused for another attachment keeps its own
 * image.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

class AttachmentImageCallback implements ImageLoadCallback {
    final AttachmentAdapter adapter;

    AttachmentImageCallback(AttachmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String imageUrl, ImageView iv) {
        if(drawable != null && imageUrl.equals(iv.getTag())) {
            iv.setImageDrawable(drawable);
        }

    }
}
