/*
 * Receives the position of the reply whose delete button was tapped.
 */
package net.ralrivel.project.megrez.function.study.discussion.adapter;

public interface OnReplyDeleteListener {

    void onDeleteClick(int position);
}
