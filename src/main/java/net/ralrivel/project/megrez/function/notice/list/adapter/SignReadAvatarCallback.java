package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

/**
 * Applies a loaded avatar only if the view still carries the requested URL. In every other case it
 * shows the default avatar.
 */
class SignReadAvatarCallback implements ImageLoadCallback {
    final SignReadAdapter adapter;

    SignReadAvatarCallback(SignReadAdapter signreadadapter)
    {
        adapter = signreadadapter;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String string, ImageView imageview)
    {
        // A null drawable or a changed tag both fall back to the default avatar.
        if (drawable != null && string.equals(imageview.getTag()))
        {
            imageview.setImageDrawable(drawable);
        } else
        {
            imageview.setImageResource(R.mipmap.default_avatar);
        }
    }
}
