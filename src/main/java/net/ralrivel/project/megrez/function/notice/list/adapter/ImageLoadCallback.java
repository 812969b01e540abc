/*
 * Receives avatar loads started by NoticeListAdapter2. It sets the drawable only when it is
 * non-null and the ImageView's tag still equals the loaded URL, so a recycled row keeps its own
 * image.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ImageLoadCallback implements net.ralrivel.project.megrezlib.widget.ImageLoadCallback {
	final NoticeListAdapter2 adapter;
	ImageLoadCallback(NoticeListAdapter2 adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onImageLoaded(Drawable target, String url, ImageView imageView) {
		if (target != null && url.equals(imageView.getTag())) {
            imageView.setImageDrawable(target);
		}
	}

}
