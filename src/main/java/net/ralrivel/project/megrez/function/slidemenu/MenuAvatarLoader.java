package net.ralrivel.project.megrez.function.slidemenu;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

/**
 * 侧滑菜单头像：加载失败时显示默认头像
 */
class MenuAvatarLoader implements ImageLoadCallback {
	@Override
	public void onImageLoaded(Drawable drawable, String imageUrl, ImageView imageView) {
		if (drawable != null) {
			imageView.setImageDrawable(drawable);
		} else {
			imageView.setImageResource(R.mipmap.default_avatar);
		}
	}
}
