/*
 * Holds the views of one notice row so binding doesn't repeat findViewById. The constructor casts
 * each lookup to a concrete widget type, so the layout inflated in onCreateViewHolder must use
 * matching classes for these ids or construction fails with a ClassCastException. The adapter sets
 * all text, visibility, listeners and tags on these fields each time it binds a row.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.RoundedImageView;
import net.ralrivel.project.megrezlib.widget.swipe.CustomSwipeLayout;

class NoticeViewHolder extends RecyclerView.ViewHolder
{
	final NoticeListAdapter adapter;
	
	/**
	 * Its swipe mode is set again on every bind.
	 */
	CustomSwipeLayout       swipeLayout;
	/**
	 * Tapping the row body marks the notice read and opens its detail; onClick matches it by this
	 * view's id.
	 */
	RelativeLayout          contentContainer;
	/**
	 * Its tag carries the avatar URL being loaded, or null when the default avatar is shown.
	 */
	RoundedImageView        avatarView;
	TextView                realNameView;
	TextView                titleView;
	TextView                sendTimeView;
	TextView                contentView;
	RelativeLayout          voiceParent;
	ImageView               voiceImage;
	/**
	 * Shows the voice length with a trailing quote mark.
	 */
	TextView                voiceTimeView;
	/**
	 * Clickable only while an unsigned notice needs signing, and tagged with the row position.
	 */
	LinearLayout            signStateParent;
	TextView                signStateView;
	/**
	 * Delete action, which opens one of two confirmation dialogs depending on sign state.
	 */
	LinearLayout            deleteButton;
	/**
	 * Shown and hidden together with the sign area.
	 */
	View                    divideLine;
	
	public NoticeViewHolder(NoticeListAdapter adapter, View itemView)
	{
		super(itemView);
		this.adapter = adapter;
		
		this.swipeLayout = (CustomSwipeLayout) itemView.findViewById(R.id.notice_received_list_item_swipelayout);
		this.contentContainer = (RelativeLayout) itemView.findViewById(R.id.notice_received_list_item_content_container);
		this.avatarView = (RoundedImageView) itemView.findViewById(R.id.notice_received_list_item_release_avatar);
		this.realNameView = (TextView) itemView.findViewById(R.id.notice_received_list_item_release_realname);
		this.titleView = (TextView) itemView.findViewById(R.id.notice_received_list_item_title);
		this.sendTimeView = (TextView) itemView.findViewById(R.id.notice_received_list_item_send_time);
		this.contentView = (TextView) itemView.findViewById(R.id.notice_received_list_item_content);
		this.voiceParent = (RelativeLayout) itemView.findViewById(R.id.notice_received_list_item_voice_parent);
		this.voiceImage = (ImageView) itemView.findViewById(R.id.notice_received_list_item_voice_img);
		this.voiceTimeView = (TextView) itemView.findViewById(R.id.notice_received_list_item_voice_time);
		this.signStateParent = (LinearLayout) itemView.findViewById(R.id.notice_received_list_item_sign_state_parent);
		this.signStateView = (TextView) itemView.findViewById(R.id.notice_received_list_item_sign_state);
		this.deleteButton = (LinearLayout) itemView.findViewById(R.id.notice_received_list_item_delete);
		this.divideLine = itemView.findViewById(R.id.notice_received_list_item_divide_line);
	}
}
