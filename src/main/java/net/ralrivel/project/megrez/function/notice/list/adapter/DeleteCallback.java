/*
 * Receives the list position of a notice once the delete confirm handler finishes without an
 * exception.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

public interface DeleteCallback {
    void onDelete(int position);
}
