/*
 * One-shot pre-draw hook for the contact detail avatar: just before the view draws, it captures
 * the view's drawing cache and hands that bitmap to BlurUtils together with the detail activity.
 */
package net.ralrivel.project.megrez.function.team;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import net.ralrivel.project.megrez.graphics.BlurUtils;

class AvatarPreDrawListener implements android.view.ViewTreeObserver.OnPreDrawListener {
    final ContactDetailAvatarCallback callback;
    final ImageView view;

    AvatarPreDrawListener(ContactDetailAvatarCallback contactdetailavatarcallback, ImageView imageview) {
        callback = contactdetailavatarcallback;
        view = imageview;
    }

    public boolean onPreDraw() {
        // Removing itself first keeps the capture and blur from repeating on every later frame.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        long l = System.currentTimeMillis();
        BlurUtils.blur(callback.activity, bitmap, view);
        // Returning true lets the current draw go ahead.
        return true;
    }
}
