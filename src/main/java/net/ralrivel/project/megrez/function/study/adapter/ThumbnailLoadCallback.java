/*
 * Applies an asynchronously loaded thumbnail for a CourseAdapter row.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

/**
 * 缩略图加载回调
 * 
 */
class ThumbnailLoadCallback implements ImageLoadCallback {
	final CourseAdapter owner;

	ThumbnailLoadCallback(CourseAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String sourcePath, ImageView thumbView) {
		// The drawable is set only when one was loaded and the view's tag still equals the source
		// path.
		if (drawable != null && sourcePath.equals(thumbView.getTag())) {
			thumbView.setImageDrawable(drawable);
		}
	}
}
