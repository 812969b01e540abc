/*
 * Applies a loaded cover only when the drawable is non-null and the view's tag still equals the
 * requested URL. A row recycled for another entry therefore keeps its newer image instead of
 * showing a late result.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

class PlayHistoryImageCallback implements ImageLoadCallback {

	final PlayHistoryAdapter adapter;
	
	PlayHistoryImageCallback(PlayHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String imageUrl, ImageView view) {

		if(null == drawable){
			return;
		}
		if(imageUrl.equals(view.getTag())){
			view.setImageDrawable(drawable);
		}
	}
}
