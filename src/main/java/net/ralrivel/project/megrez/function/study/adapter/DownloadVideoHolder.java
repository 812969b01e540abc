/*
 * Holds the name, check box and divider of one video row, filled once by
 * DownloadAdapter.getChildView and reused through the row's tag.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * @Description: 课程缓存视频ViewHolder
 */
class DownloadVideoHolder {

    TextView nameText;

    CheckBox checkBox;

    View dividerLine;

    final DownloadAdapter adapter;

    DownloadVideoHolder(DownloadAdapter adapter) {
        this.adapter = adapter;
    }

}
