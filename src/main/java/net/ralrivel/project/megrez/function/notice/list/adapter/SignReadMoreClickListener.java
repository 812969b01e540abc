/*
 * Callback that receives the list position of a tapped row in the full viewer list.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

public interface SignReadMoreClickListener {
    void onItemClick(int position);
}
