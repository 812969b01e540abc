/*
 * Runs on a pool thread. It decodes the file sized for about 240x320, caches the result, posts the
 * cached bitmap to UiHandler, then returns a poolSemaphore permit.
 */
package net.ralrivel.project.megrez.widget.chooseimage;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

class LoadTask implements Runnable {
    final ImageLoader loader;
    final String path;
    final ImageView view;

    LoadTask(ImageLoader loader, String path, ImageView view) {
        this.loader = loader;
        this.path = path;
        this.view = view;
    }

    @Override
    public void run() {
        Bitmap bitmap = loader.decodeSampledBitmap(path, 240, 320);
        loader.addBitmapToCache(path, bitmap);

        ImageHolder holder = new ImageHolder(loader);
        // Reading back from the cache means a bitmap already cached for the same path is the one
        // shown. If decoding failed and nothing was cached, the view receives null.
        holder.bitmap = loader.getBitmapFromCache(path);
        holder.view = view;
        holder.path = path;
        Message msg = Message.obtain();
        msg.obj = holder;
        loader.uiHandler.sendMessage(msg);

        // Released only after the result is posted, which frees LoaderHandler to dispatch another
        // task.
        loader.poolSemaphore.release();
    }
}
