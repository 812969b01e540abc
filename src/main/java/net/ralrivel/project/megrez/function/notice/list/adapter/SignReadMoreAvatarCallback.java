package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

/**
 * Sets the loaded avatar only when the URL still matches the view's tag. A late result for another
 * URL (the loader has already drawn it) makes the view load its own tagged avatar again; a failed
 * load or an untagged view shows the default avatar.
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
        Object tag = imageview.getTag();
        if (drawable != null && string.equals(tag))
            imageview.setImageDrawable(drawable);
        else if (tag instanceof String && !string.equals(tag))
            ImageLoader2.getInstance().displayImage(imageview.getContext(), (String) tag, imageview, null, this);
        else
            imageview.setImageResource(R.mipmap.default_avatar);
    }
}
