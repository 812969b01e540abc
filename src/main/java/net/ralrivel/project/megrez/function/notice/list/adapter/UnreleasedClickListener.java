/*
 * Callback that receives the list position of a tapped unreleased notice.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

public interface UnreleasedClickListener {
    void onItemClick(int position);
}
