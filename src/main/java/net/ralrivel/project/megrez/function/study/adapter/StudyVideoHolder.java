/*
 * Keeps the play icon, cache icon, name, watched label and divider of one video row, so
 * StudyDetailAdapter.getChildView can rebind recycled rows.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * @Description: 课程视频列表视频ViewHolder
 */
class StudyVideoHolder {

    ImageView playImage;

    ImageView cacheImage;

    TextView nameText;

    TextView watchedText;

    View dividerLine;

    final StudyDetailAdapter adapter;

    StudyVideoHolder(StudyDetailAdapter adapter) {
        this.adapter = adapter;
    }

}
