package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

/**
 * Sets the loaded avatar only when the URL still matches the view's tag. Otherwise it shows the
 * default avatar.
 */
class SignReadMoreAvatarCallback implements ImageLoadCallback {
    final SignReadMoreAdapter adapter;

    SignReadMoreAvatarCallback(SignReadMoreAdapter signreadmoreadapter)
    {
        adapter = signreadmoreadapter;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String string, ImageView imageview)
    {
        if (drawable != null && string.equals(imageview.getTag()))
            imageview.setImageDrawable(drawable);
        else
            imageview.setImageResource(R.mipmap.default_avatar);
    }
}
