/*
 * Receives a drawable loaded by ImageLoader2 for AttachmentGridAdapter and places it on the image
 * view passed back with it, replacing the icon set during binding.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

class ThumbnailLoadCallback implements ImageLoadCallback{

        final AttachmentGridAdapter adapter;
        ThumbnailLoadCallback(AttachmentGridAdapter adapter) {
            this.adapter = adapter;
        }
        @Override
        public void onImageLoaded(Drawable drawable, String url, ImageView imageView) {
                imageView.setImageDrawable(drawable);
        }
    }
