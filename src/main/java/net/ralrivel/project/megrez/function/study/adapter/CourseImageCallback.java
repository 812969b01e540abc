/*
 * Applies a finished cover image load only when a drawable arrived and the view's tag still equals
 * the loaded path, so a row recycled for another course keeps its newer image.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.ralrivel.project.megrezlib.widget.ImageLoadCallback;

/**
 * @Description: 课程图片加载回调类
 */
class CourseImageCallback implements ImageLoadCallback {

    final CourseListAdapter adapter;

    CourseImageCallback(CourseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String imageUrl, ImageView view) {
        if (drawable != null && imageUrl.equals(view.getTag())) {
            view.setImageDrawable(drawable);
        }
    }

}
