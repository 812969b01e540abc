/*
 * Loads one image for an ImageView and hands it to a Handler. run() decodes the URL sampled to the
 * view's current size, caches a non-null result in the loader's memoryCache under the URL, then
 * sends message 0 carrying the drawable.
 */
package net.ralrivel.project.megrezlib.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

class ImageDownloadRunnable implements Runnable {
    final String imageUrl;
    final Context context;
    final ImageLoader2 imageLoader;
    final ImageView imageView;
    final Handler handler;

    ImageDownloadRunnable(ImageLoader2 imageLoader, String imageUrl, Context context, ImageView imageView, Handler handler) {
        this.imageLoader = imageLoader;
        this.imageUrl = imageUrl;
        this.context = context;
        this.imageView = imageView;
        this.handler = handler;
    }

    @Override
    public void run() {
        Log.d("imageLoader", "loadImage=" + imageUrl);
        // The size is read when run() executes, so a view not yet laid out reports 0 by 0.
        BitmapDrawable bitmapDrawable = ImageLoader2.decodeSampledBitmap(context, imageUrl, this.imageView.getWidth(), this.imageView.getHeight());
        if (bitmapDrawable != null) {
            imageLoader.memoryCache.put(imageUrl, bitmapDrawable);
        }
        // A null result is still sent, so the handler gets message 0 on failure too.
        Message message = handler.obtainMessage(0, bitmapDrawable);
        handler.sendMessage(message);
    }
}
