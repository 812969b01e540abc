/*
 * Holds the views of one released-notice row, found once per inflated row.
 * NoticeListAdapter2.onClick compares against the ids of container and signStateParent, either to
 * notify the item listener or to open the sign/read screen.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

public class ReleasedViewHolder extends RecyclerView.ViewHolder {
	public RelativeLayout container;
	public TextView title;
	public TextView sendTime;
	public TextView content;
	/**
	 * Shown in place of content for notices that are not text.
	 */
	public RelativeLayout voiceParent;
	public ImageView voiceImage;
	public TextView voiceTime;
	/**
	 * Area whose text gives how many recipients have not yet signed or read. Tapping it opens
	 * NoticeSignReadActivity.
	 */
	public RelativeLayout signStateParent;
	public TextView signState;

	public ReleasedViewHolder(View itemView) {
		super(itemView);
		
		container = (RelativeLayout) itemView.findViewById(R.id.notice_released_list_item_container);
		title = (TextView) itemView.findViewById(R.id.notice_released_list_item_title);
		sendTime = (TextView) itemView.findViewById(R.id.notice_released_list_item_send_time);
		content = (TextView) itemView.findViewById(R.id.notice_released_list_item_content);
		voiceParent = (RelativeLayout) itemView.findViewById(R.id.notice_released_list_item_voice_parent);
		voiceImage = (ImageView) itemView.findViewById(R.id.notice_released_list_item_voice_img);
		voiceTime = (TextView) itemView.findViewById(R.id.notice_released_list_item_voice_time);
		signStateParent = (RelativeLayout) itemView.findViewById(R.id.notice_released_list_item_sign_state_parent);
		signState = (TextView) itemView.findViewById(R.id.notice_released_list_item_sign_state);
	}
}
