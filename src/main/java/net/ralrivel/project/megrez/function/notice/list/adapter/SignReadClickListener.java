/*
 * Callback that receives the list position of a tapped viewer row.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

public interface SignReadClickListener {
    void onItemClick(int position);
}
