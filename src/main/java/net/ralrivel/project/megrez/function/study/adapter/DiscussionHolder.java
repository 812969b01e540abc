/*
 * Caches the three views of one discussion row, looked up once from the inflated item layout, so
 * DiscussionAdapter.bindHolder can fill them without searching the view tree again.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

/**
 * 讨论项列表项内部类
 * 
 */
class DiscussionHolder extends RecyclerView.ViewHolder {
	/**
	 * The adapter that built this holder.
	 */
	final DiscussionAdapter adapter;
	RelativeLayout container;
	TextView nameView;
	TextView replyCountView;

	public DiscussionHolder(DiscussionAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		container = (RelativeLayout) view.findViewById(R.id.study_discussion_list_item_container);
		nameView = (TextView) view.findViewById(R.id.study_discussion_list_item_name);
		replyCountView = (TextView) view.findViewById(R.id.study_discussion_list_item_reply_num);
	}
}
