/*
 * Applies a finished avatar load to a member row, falling back to the default avatar when the load
 * gives nothing or the view has since been bound to another URL.
 */
package net.ralrivel.project.megrez.function.choosepeople.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

class MemberAvatarCallback implements ImageLoadCallback {

    /**
     * 所属适配器
     */
    final ChoosePeopleMemberAdapter memberAdapter;

    /**
     * 构造方法
     * @param memberAdapter 所属适配器
     */
    MemberAvatarCallback(ChoosePeopleMemberAdapter memberAdapter) {
        this.memberAdapter = memberAdapter;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String imageUrl, ImageView imageView) {
        // Comparing the URL with the tag set while binding keeps a slow load from painting a
        // recycled row with another person's picture.
        if (drawable != null && imageUrl.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageResource(R.mipmap.default_avatar);
        }
    }
}
