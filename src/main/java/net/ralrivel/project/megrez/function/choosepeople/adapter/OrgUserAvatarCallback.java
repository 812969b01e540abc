/*
 * Applies a finished avatar load to an org-user row only if the view still carries the requested
 * URL as its tag; otherwise the view is left unchanged.
 */
package net.ralrivel.project.megrez.function.choosepeople.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

class OrgUserAvatarCallback implements ImageLoadCallback {

    /**
     * 所属适配器
     */
    final OrgUsersAdapter orgUsersAdapter;

    /**
     * 构造方法
     * @param orgUsersAdapter 所属适配器
     */
    OrgUserAvatarCallback(OrgUsersAdapter orgUsersAdapter) {
        this.orgUsersAdapter = orgUsersAdapter;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String imageUrl, ImageView imageView) {
        // A null drawable, or a tag changed by rebinding (including null for rows without an
        // avatar), leaves the current image in place.
        if (drawable != null && imageUrl.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
        }
    }
}
