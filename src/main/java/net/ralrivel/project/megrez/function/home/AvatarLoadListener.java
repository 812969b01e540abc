/*
 * Callback for the avatar image load: it shows the loaded drawable in the given view, or the
 * default avatar resource when no drawable arrives.
 */
package net.ralrivel.project.megrez.function.home;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

class AvatarLoadListener implements ImageLoadCallback {
	@Override
	public void onImageLoaded(Drawable drawable, String url, ImageView imageView) {
		if (drawable != null) {
			imageView.setImageDrawable(drawable);
		} else {
			imageView.setImageResource(R.mipmap.default_avatar);
		}
	}
	final HomeFragment fragment;

	AvatarLoadListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
}
