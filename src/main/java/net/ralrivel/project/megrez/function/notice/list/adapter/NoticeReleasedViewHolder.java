/*
 * Holds the views of one released-notice row, looked up by id once when the row is inflated so
 * that each bind can set them directly. The casts must match the view types in
 * notice_released_list_item, or construction throws ClassCastException.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.swipe.CustomSwipeLayout;

class NoticeReleasedViewHolder extends RecyclerView.ViewHolder {
    final NoticeReleasedAdapter adapter;
    /**
     * The adapter sets its drag edge again on every bind.
     */
    CustomSwipeLayout swipeLayout;
    /**
     * container, signStateParent and deleteButton get the adapter as their click listener and the
     * row position as their tag on each bind.
     */
    RelativeLayout container;
    TextView titleView;
    TextView sendTimeView;
    /**
     * contentView and voiceParent are toggled so that only one of them is visible per row.
     */
    TextView contentView;
    RelativeLayout voiceParent;
    /**
     * Passed to the VoiceClickListener that the adapter creates for each voice notice.
     */
    ImageView voiceImage;
    TextView voiceTimeView;
    RelativeLayout signStateParent;
    TextView signStateView;
    LinearLayout deleteButton;

    public NoticeReleasedViewHolder(NoticeReleasedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        swipeLayout = (CustomSwipeLayout)itemView.findViewById(R.id.notice_released_list_item_swipelayout);
        container = (RelativeLayout)itemView.findViewById(R.id.notice_released_list_item_container);
        titleView = (TextView) itemView.findViewById(R.id.notice_released_list_item_title);
        sendTimeView = (TextView) itemView.findViewById(R.id.notice_released_list_item_send_time);
        contentView = (TextView) itemView.findViewById(R.id.notice_released_list_item_content);
        voiceParent = (RelativeLayout) itemView.findViewById(R.id.notice_released_list_item_voice_parent);
        voiceImage = (ImageView) itemView.findViewById(R.id.notice_released_list_item_voice_img);
        voiceTimeView = (TextView) itemView.findViewById(R.id.notice_released_list_item_voice_time);
        signStateParent = (RelativeLayout) itemView.findViewById(R.id.notice_released_list_item_sign_state_parent);
        signStateView = (TextView) itemView.findViewById(R.id.notice_released_list_item_sign_state);
        deleteButton = (LinearLayout) itemView.findViewById(R.id.notice_released_list_item_delete);
    }



}
