/*
 * Receives the result of an asynchronous thumbnail load for a file row.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

/**
 * 缩略图加载回调
 * 
 */
class FileThumbnailLoadCallback implements ImageLoadCallback {
	final FileContentAdapter adapter;

	FileThumbnailLoadCallback(FileContentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String sourcePath, ImageView thumbView) {
		// The drawable is applied only when loading produced one and the view's tag equals the
		// loaded path.
		if (drawable != null && sourcePath.equals(thumbView.getTag())) {
			thumbView.setImageDrawable(drawable);
		}
	}
}
