/*
 * Shows a loaded avatar only when the load returned an image and the view's tag still equals the
 * requested URL. In every other case it puts the default avatar into the view.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

class ReceiverImageCallback implements ImageLoadCallback {
    final ReceiverAdapter adapter;

    ReceiverImageCallback(ReceiverAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String url, ImageView iv) {
        if(drawable != null && url.equals(iv.getTag())) {
            iv.setImageDrawable(drawable);
        } else {
            iv.setImageResource(R.mipmap.default_avatar);
        }

    }
}
