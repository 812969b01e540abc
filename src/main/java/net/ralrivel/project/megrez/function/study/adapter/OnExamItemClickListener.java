/*
 * Receives the list position of the exam card the user tapped.
 */
package net.ralrivel.project.megrez.function.study.adapter;

public interface OnExamItemClickListener {
    void onExamItemClick(int position);
}
