/*
 * Callback that receives the list position of a tapped notice row.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

public interface NoticeClickListener {
    void onItemClick(int position);
}
