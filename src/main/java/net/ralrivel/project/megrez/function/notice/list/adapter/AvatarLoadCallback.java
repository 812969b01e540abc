/*
 * Sets an avatar image once it has loaded. The adapter stores the requested URL as the view's tag,
 * and a null drawable or a changed tag leaves the view as it was.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

class AvatarLoadCallback implements ImageLoadCallback
{
	final NoticeListAdapter adapter;
	
	AvatarLoadCallback(NoticeListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String url, ImageView iv)
	{
		// only apply if the view still shows the requested url
		if (drawable != null && url.equals(iv.getTag()))
		{
			iv.setImageDrawable(drawable);
		}
	}
}
