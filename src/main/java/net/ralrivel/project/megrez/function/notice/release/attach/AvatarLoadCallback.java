/*
 * Decides what an avatar ImageView shows once an asynchronous image load finishes, for rows bound
 * by UserAdapter.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

class AvatarLoadCallback implements ImageLoadCallback {
    final UserAdapter adapter;

    AvatarLoadCallback(UserAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The URL check relies on UserAdapter tagging the view with the URL it requested. A null
     * drawable or a view now tagged with another URL gets the default avatar.
     */
    @Override
    public void onImageLoaded(Drawable drawable, String url, ImageView iv) {
        // 只在图片仍属于该视图时显示，否则显示默认头像
        if(drawable != null && url.equals(iv.getTag())){
            iv.setImageDrawable(drawable);
        }else{
            iv.setImageResource(R.mipmap.default_avatar);
        }
    }
}
