/*
 * Holds the views of one received-notice row, looked up once when the row is inflated so that each
 * bind only sets values. Each cast must match the widget type in the received row layout, or
 * construction fails with a ClassCastException. NoticeListAdapter2 tells taps apart by view id, so
 * the ids of contentContainer, signStateParent and deleteButton decide whether a tap reads, signs
 * or deletes.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.RoundedImageView;
import net.ralrivel.project.megrezlib.widget.swipe.CustomSwipeLayout;

public class ReceivedViewHolder extends RecyclerView.ViewHolder {
	public CustomSwipeLayout swipeLayout;
	public RelativeLayout contentContainer;
	public RoundedImageView avatar;
	public TextView authorName;
	public TextView title;
	public TextView sendTime;
	public TextView content;
	public RelativeLayout voiceParent;
	public ImageView voiceImage;
	public TextView voiceTime;
	/**
	 * Sign button container. The adapter clears its listener once the notice has been signed.
	 */
	public LinearLayout signStateParent;
	public TextView signState;
	/**
	 * A LinearLayout used as the delete button. The adapter sets this row's position as its tag.
	 */
	public LinearLayout deleteButton;
	/**
	 * Thin line that is shown or hidden together with the sign button.
	 */
	public View divider;

	public ReceivedViewHolder(View itemView) {
		super(itemView);
		
		swipeLayout = (CustomSwipeLayout) itemView.findViewById(R.id.notice_received_list_item_swipelayout);
		contentContainer = (RelativeLayout) itemView.findViewById(R.id.notice_received_list_item_content_container);
		avatar = (RoundedImageView) itemView.findViewById(R.id.notice_received_list_item_release_avatar);
		authorName = (TextView) itemView.findViewById(R.id.notice_received_list_item_release_realname);
		title = (TextView) itemView.findViewById(R.id.notice_received_list_item_title);
		sendTime = (TextView) itemView.findViewById(R.id.notice_received_list_item_send_time);
		content = (TextView) itemView.findViewById(R.id.notice_received_list_item_content);
		voiceParent = (RelativeLayout) itemView.findViewById(R.id.notice_received_list_item_voice_parent);
		voiceImage = (ImageView) itemView.findViewById(R.id.notice_received_list_item_voice_img);
		voiceTime = (TextView) itemView.findViewById(R.id.notice_received_list_item_voice_time);
		signStateParent = (LinearLayout) itemView.findViewById(R.id.notice_received_list_item_sign_state_parent);
		signState = (TextView) itemView.findViewById(R.id.notice_received_list_item_sign_state);
		deleteButton = (LinearLayout) itemView.findViewById(R.id.notice_received_list_item_delete);
		divider = itemView.findViewById(R.id.notice_received_list_item_divide_line);
	}
}
