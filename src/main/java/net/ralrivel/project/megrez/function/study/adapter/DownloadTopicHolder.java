/*
 * Holds the arrow, name, check box and divider of one topic row, so DownloadAdapter.getGroupView
 * can rebind a recycled row through its tag.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * @Description: 课程缓存专题ViewHolder
 */
class DownloadTopicHolder {

    ImageView arrowImage;

    TextView nameText;

    CheckBox checkBox;

    View dividerLine;

    final DownloadAdapter adapter;

    DownloadTopicHolder(DownloadAdapter adapter) {
        this.adapter = adapter;
    }

}
