/*
 * Callback that receives the list position of a tapped attachment row.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

public interface AttachmentClickListener {
    void onItemClick(int position);
}
