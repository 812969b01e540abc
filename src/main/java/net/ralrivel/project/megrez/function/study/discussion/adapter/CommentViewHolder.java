/*
 * Caches the views of one comment row, stored as the row's tag by DiscussionCommentAdapter so a
 * recycled row is rebound without looking its views up again.
 */
package net.ralrivel.project.megrez.function.study.discussion.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.megrezlib.widget.ListViewForScrollView;
import net.ralrivel.project.megrezlib.widget.RoundedImageView;

class CommentViewHolder {

    RelativeLayout container;
    RoundedImageView avatar;
    ImageView identityIcon;
    TextView nameView;
    TextView contentView;
    TextView dateView;
    ImageButton editButton;
    ImageButton deleteButton;
    TextView replyCountView;
    LinearLayout replyButton;
    /**
     * Nested list of this comment's replies, filled by a fresh ReplyAdapter on each bind.
     */
    ListViewForScrollView replyList;

}
