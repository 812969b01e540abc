/*
 * Applies loaded bitmaps to their ImageViews on the thread whose looper it was created with.
 */
package net.ralrivel.project.megrez.widget.chooseimage;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class UiHandler extends Handler {
    final ImageLoader loader;

    UiHandler(ImageLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        ImageHolder holder = (ImageHolder) msg.obj;
        ImageView view = holder.view;
        Bitmap bitmap = holder.bitmap;
        String path = holder.path;
        // The view may have been given another path since this request; its tag holds the latest
        // one, so results for older paths are ignored.
        if (view.getTag().toString().equals(path)) {
            view.setImageBitmap(bitmap);
        }
    }
}
