/*
 * Keeps the container, arrow, name and divider views of one topic row, so
 * StudyDetailAdapter.getGroupView can reuse them when the row is recycled.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * @Description: 课程视频列表专题ViewHolder
 */
class StudyTopicHolder {

    RelativeLayout container;

    ImageView arrowImage;

    TextView nameText;

    View dividerLine;

    final StudyDetailAdapter adapter;

    StudyTopicHolder(StudyDetailAdapter adapter) {
        this.adapter = adapter;
    }

}
