package net.ralrivel.project.megrez.widget.chooseimage;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * ImageLoader's memory cache of decoded pictures by path, bounded by their size in bytes.
 */
class BitmapCache extends LruCache<String, Bitmap> {

    final ImageLoader loader;

    BitmapCache(ImageLoader loader, int maxBytes) {
        super(maxBytes);
        this.loader = loader;
    }

    @Override
    protected int sizeOf(String path, Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
