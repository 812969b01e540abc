/*
 * Callback for avatar loads that NoticeListAdapter.bindViewHolder starts; it applies each loaded
 * image to its row's view.
 */
package net.ralrivel.project.megrez.function.message.notice;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

class AvatarLoadCallback implements ImageLoadCallback {

    final NoticeListAdapter adapter;
    
    AvatarLoadCallback(NoticeListAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onImageLoaded(Drawable image, String imageUrl, ImageView image_view) {
        // bindViewHolder tags the view with its current URL or with null, so an image that arrives
        // after the view was recycled for another notice is dropped.
        if (image != null && imageUrl.equals(image_view.getTag())) {
            image_view.setImageDrawable(image);
        }
    }

}
