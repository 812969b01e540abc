/*
 * Feeds a RecyclerView with discussion rows, each showing a course activity name and a reply
 * count. onCreateViewHolder and onBindViewHolder only delegate to the public createHolder and
 * bindHolder. Each bound row's container carries its position as a tag and sends its clicks back
 * to this adapter, which passes the position to the listener set through setListener.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.DiscussionEntity;

/**
 * 讨论项列表
 * 
 */
public class DiscussionAdapter extends RecyclerView.Adapter<DiscussionHolder> implements View.OnClickListener {
	private Context context;
	private List<DiscussionEntity> discussions;
	/**
	 * Optional and set after construction; clicks are dropped while it is null.
	 */
	private DiscussionItemClickListener listener;

	public DiscussionAdapter(Context context, List<DiscussionEntity> discussions) {
		this.context = context;
		this.discussions = discussions;
	}

	@Override
	public DiscussionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public DiscussionHolder createHolder(ViewGroup parent, int viewType) {
		DiscussionHolder rch = null;
		final View view = LayoutInflater.from(context).inflate(R.layout.study_discussion_list_item, parent, false);
		rch = new DiscussionHolder(this, view);

		return rch;
	}

	@Override
	public int getItemCount() {
		return discussions.size();
	}

	@Override
	public void onBindViewHolder(DiscussionHolder holder, int position) {
		bindHolder(holder, position);
	}

	public void bindHolder(DiscussionHolder rch, int position) {
		final DiscussionEntity discussion = discussions.get(position);
		rch.container.setOnClickListener(this);
		// onClick reads this position tag back, and it is refreshed on every bind because holders
		// are recycled across positions.
		rch.container.setTag(position);
		rch.nameView.setText(discussion.getCourseActivityName());
		// The resource string is used as a String.format pattern, with the reply number as its
		// argument.
		rch.replyCountView.setText(String.format(context.getString(R.string.study_discussion_reply_num),
				discussion.getReplyNum()));
	}

	@Override
	public void onClick(View v) {
		// The tag is the Integer set in bindHolder, so this cast works only for containers that
		// have been bound.
		int position = (Integer) v.getTag();
		switch (v.getId()) {
		case R.id.study_discussion_list_item_container:
			if (listener != null) {
				listener.onItemClick(position);
			}
			break;

		default:
			break;
		}
	}

	public void setListener(DiscussionItemClickListener listener) {
		this.listener = listener;
	}
}
