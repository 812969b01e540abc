/*
 * Callback that receives the index of the tapped search history entry.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

public interface SearchHistoryItemClickListener {
    void onItemClick(int position);
}
