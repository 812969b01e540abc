/*
 * Receives the position of a tapped homework row from HomeworkListAdapter.
 */
package net.ralrivel.project.megrez.function.study.adapter;

public interface HomeworkClickCallback {
    void onItemClick(int index);
}
