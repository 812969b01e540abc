/*
 * Holds the four views of one unreleased-notice row, looked up once per inflated row. Only
 * container takes taps, and NoticeListAdapter2.onClick matches on its id.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

public class UnreleasedViewHolder extends RecyclerView.ViewHolder {
	public RelativeLayout container;
	public TextView title;
	/**
	 * Filled from the notice's createTime, not from a separate modification time.
	 */
	public TextView modifyTime;
	public TextView releaseState;

	public UnreleasedViewHolder(View itemView) {
		super(itemView);
		
		container = (RelativeLayout) itemView.findViewById(R.id.notice_unreleased_list_item_container);
		title = (TextView) itemView.findViewById(R.id.notice_unreleased_list_item_title);
		modifyTime = (TextView) itemView.findViewById(R.id.notice_unreleased_list_item_modify_time);
		releaseState = (TextView) itemView.findViewById(R.id.notice_unreleased_list_item_release_state);
	}
}
