/*
 * Shows search history strings as a list, one text row per entry, and reports which entry was
 * tapped. Each row layout carries its index as a tag and has the adapter as its click listener.
 * onClick reads the tag back and passes the index to the SearchHistoryItemClickListener given at
 * construction, when that listener is not null.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;

//通知搜索历史记录Adapter
public class SearchHistoryAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * Held by reference, so changes made by the owner show once the RecyclerView is notified.
     */
    private List<String> items;
    private Context context;
    private SearchHistoryItemClickListener listener;

    public SearchHistoryAdapter(Context context, List<String> items, SearchHistoryItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public SearchHistoryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        return new SearchHistoryViewHolder(SearchHistoryAdapter.this,
                LayoutInflater.from(context).inflate(R.layout.notice_search_history_list_item, parent, false));
    }

    public void bindItemViewHolder(SearchHistoryViewHolder holder, int position) {
        holder.itemLayout.setOnClickListener(this);
        holder.itemLayout.setTag(position);
        holder.textView.setText(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((SearchHistoryViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so an entry's id changes when entries before it are removed.
        return position;
    }

    @Override
    public void onClick(View v) {
        // Only itemLayout views are registered with this listener, each with an Integer tag, so
        // the cast holds.
        int index = (int) v.getTag();
        if (v.getId() == R.id.notice_search_history_list_item_linearlayout){//点击搜索历史记录
            if (listener != null ) listener.onItemClick(index);
        }

    }
}
