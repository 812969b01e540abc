/*
 * Caches the six views of one course row, so that CourseListAdapter.getView can rebind a recycled
 * row without looking them up again; the adapter stores this holder as the row's tag.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * @Description: 首页学习我的课程ViewHolder
 */
class CourseHolder {

    RelativeLayout container;

    ImageView coverImage;

    ImageView typeImage;

    TextView nameText;

    TextView creditText;

    TextView scoreText;

    final CourseListAdapter adapter;

    CourseHolder(CourseListAdapter adapter) {
        this.adapter = adapter;
    }

}
