/*
 * Holds the six views of one reply row for DiscussionReplyAdapter, looked up once when the holder
 * is created so bindHolder can fill them directly for every row the RecyclerView recycles into it.
 */
package net.ralrivel.project.megrez.function.study.discussion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.RoundedImageView;

class DiscussionReplyViewHolder extends RecyclerView.ViewHolder {

    RoundedImageView avatar;
    ImageView identityIcon;
    TextView nameView;
    TextView contentView;
    TextView dateView;
    ImageButton deleteButton;

    /**
     * The ids belong to the reply list item layout that createHolder inflates and passes in as
     * itemView.
     */
    public DiscussionReplyViewHolder(View itemView){
        super(itemView);
        avatar = (RoundedImageView) itemView.findViewById(R.id.study_discussion_reply_list_item_avatar);
        identityIcon = (ImageView) itemView.findViewById(R.id.study_discussion_reply_list_item_identity);
        nameView = (TextView) itemView.findViewById(R.id.study_discussion_reply_list_item_name);
        contentView = (TextView) itemView.findViewById(R.id.study_discussion_reply_list_item_content);
        dateView = (TextView) itemView.findViewById(R.id.study_discussion_reply_list_item_date);
        deleteButton = (ImageButton) itemView.findViewById(R.id.study_discussion_reply_list_item_delete_btn);


    }
}
