/*
 * Image-load callback for the contact detail screen that sets the loaded avatar and registers an
 * AvatarPreDrawListener, so the blur runs once the new drawable is about to be drawn.
 */
package net.ralrivel.project.megrez.function.team;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

/**
 * 联系人详细信息头像回调类
 */
class ContactDetailAvatarCallback implements ImageLoadCallback {
    final ActivityContactDetail activity;

    ContactDetailAvatarCallback(ActivityContactDetail activitycontactdetail) {
        activity = activitycontactdetail;
    }

    public void onImageLoaded(Drawable drawable, String s, ImageView imageview) {
        // A null drawable leaves the view unchanged and schedules no blur.
        if (drawable != null) {
            imageview.setImageDrawable(drawable);
            imageview.getViewTreeObserver().addOnPreDrawListener(new AvatarPreDrawListener(this, imageview));
        }
    }
}
