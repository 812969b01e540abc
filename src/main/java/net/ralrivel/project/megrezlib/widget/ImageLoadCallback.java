/*
 * Receives a loaded drawable with its URL and target ImageView.
 */
package net.ralrivel.project.megrezlib.widget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoadCallback {
	void onImageLoaded(Drawable bitmap, String imageUrl, ImageView imageView);
}
