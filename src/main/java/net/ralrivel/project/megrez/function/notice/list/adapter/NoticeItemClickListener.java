/*
 * Callback that the released-notice adapter calls with the position of the tapped row.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

public interface NoticeItemClickListener{
    void onItemClick(int position);
}
