package net.ralrivel.project.megrez.function.main;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

/**
 * 首页标题栏头像：加载成功显示头像，失败显示默认头像
 */
class AvatarLoader implements ImageLoadCallback
{
    final MainTabActivity activity;
    
    AvatarLoader(MainTabActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onImageLoaded(Drawable drawable, String imageUrl, ImageView imageView)
    {
        if (drawable != null)
        {
            imageView.setImageDrawable(drawable);
        }
        else
        {
            imageView.setImageResource(R.mipmap.default_avatar);
        }
    }
}
