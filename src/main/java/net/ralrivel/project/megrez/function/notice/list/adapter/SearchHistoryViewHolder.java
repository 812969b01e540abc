/*
 * Caches the layout and text view of one search history row, found by id once at inflation; on
 * each bind the adapter sets the layout's click listener, its tag and the text.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
    final SearchHistoryAdapter adapter;
    LinearLayout itemLayout;
    TextView textView;

    public SearchHistoryViewHolder(SearchHistoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemLayout = (LinearLayout) itemView.findViewById(R.id.notice_search_history_list_item_linearlayout);
        textView = (TextView) itemView.findViewById(R.id.notice_search_history_list_item_txt);
    }
}
