/*
 * Called by ImageLoader2 when a remote thumbnail for AttachmentGridAdapter2 finishes loading. A
 * result is shown with FIT_XY scaling only if it is not null and the image view's tag still equals
 * the loaded URL. Otherwise the adapter's default image is set.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

class AttachmentImageCallback implements ImageLoadCallback {

    final AttachmentGridAdapter2 adapter;

    AttachmentImageCallback(AttachmentGridAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(Drawable result, String imageUrl, ImageView imageView) {
        // If the view was recycled for URL B while URL A was loading, its tag is B, so A's result
        // is not shown there.
        if (result != null && imageUrl.equals(imageView.getTag())) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(result);
        } else {
            imageView.setImageDrawable(adapter.context.getResources().getDrawable(R.mipmap.default_img));
        }
    }
}
