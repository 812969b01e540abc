/*
 * Bundles a decoded bitmap, its target view and its source path into one Message object for
 * UiHandler.
 */
package net.ralrivel.project.megrez.widget.chooseimage;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageHolder {
    Bitmap bitmap;
    ImageView view;
    String path;
    final ImageLoader loader;

    ImageHolder(ImageLoader loader) {
        this.loader = loader;
    }
}
