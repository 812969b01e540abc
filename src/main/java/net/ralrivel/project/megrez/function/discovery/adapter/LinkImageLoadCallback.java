/*
 * Applies a loaded link image only when the drawable and URL are non-null and the view's tag still
 * equals that URL, as set by LinkAdapter. In every other case, including a recycled row now tagged
 * with another link, the placeholder is shown.
 */
package net.ralrivel.project.megrez.function.discovery.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

class LinkImageLoadCallback implements ImageLoadCallback {
    final LinkAdapter adapter;

    LinkImageLoadCallback(LinkAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onImageLoaded(Drawable drawable, String imageUrl, ImageView view) {
        if (drawable != null && imageUrl != null && imageUrl.equals(view.getTag()))
            view.setImageDrawable(drawable);
        else
            view.setImageResource(R.mipmap.placeholder_img);
    }
}
