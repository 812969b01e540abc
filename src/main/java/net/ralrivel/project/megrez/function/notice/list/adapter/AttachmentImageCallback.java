/*
 * Image-load callback for attachment thumbnails: it puts a loaded drawable into the ImageView only
 * when the URL still equals the view's tag.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

class AttachmentImageCallback implements ImageLoadCallback {

    final NoticeAttachmentAdapter adapter;

    AttachmentImageCallback(NoticeAttachmentAdapter attachmentadapter)
    {
        adapter = attachmentadapter;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String string, ImageView imageview)
    {
        // A null drawable leaves the placeholder in place, and a URL that no longer matches the
        // tag is dropped, so a recycled row never shows another row's image.
        if (drawable != null && string.equals(imageview.getTag()))
        {
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            imageview.setImageDrawable(drawable);
        }
    }
}
