/*
 * Image-load callback for the add-friend screen that shows a loaded avatar only if the view still
 * belongs to that image.
 */
package net.ralrivel.project.megrez.function.team;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

/**
 * 添加好友头像显示回调类
 */
class AddFriendAvatarCallback implements ImageLoadCallback {
    final ActivityAddFriend activity;

    AddFriendAvatarCallback(ActivityAddFriend activityaddfriend) {
        activity = activityaddfriend;
    }

    public void onImageLoaded(Drawable drawable, String s, ImageView imageview) {
        // The tag check drops stale loads: if the view has since been tagged with another key, s
        // no longer equals the tag and the drawable is ignored.
        if (drawable != null && s.equals(imageview.getTag()))
            imageview.setImageDrawable(drawable);
    }
}
