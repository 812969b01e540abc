/*
 * Caches one nested reply row's views, kept in the row's tag by ReplyAdapter.
 */
package net.ralrivel.project.megrez.function.study.discussion.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class ReplyItemViewHolder {

    LinearLayout container;
    TextView nameContentView;
    TextView replyTimeView;
}
