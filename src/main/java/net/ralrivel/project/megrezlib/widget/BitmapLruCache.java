/*
 * Sizes each cached BitmapDrawable by its pixel bytes, so the maximum given to the constructor is
 * a byte budget, not an entry count.
 */
package net.ralrivel.project.megrezlib.widget;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;

/**
 * Lru cache for the Bitmap.
 */
class BitmapLruCache extends LruCache {
    final ImageLoader2 imageLoader;

    BitmapLruCache(final ImageLoader2 il, final int maxSize) {
        super(maxSize);
        imageLoader = il;
    }

    /**
     * Returns rowBytes times height; for example, 400 bytes per row over 300 rows gives 120000,
     * and a null drawable or bitmap counts as 0.
     */
    protected int sizeOfBitmap(final String key, final BitmapDrawable value) {
        int size = 0;
        if (value != null) {
            if (value.getBitmap() != null) {
                size = value.getBitmap().getRowBytes() * value.getBitmap().getHeight();
            }
        }
        return size;
    }

    @Override
    protected int sizeOf(final Object key, final Object value) {
        return sizeOfBitmap((String) key, (BitmapDrawable) value);
    }

}
