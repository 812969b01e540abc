/*
 * Receives the grid position of a tapped attachment image.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

public interface OnGridItemClickListener {
    void onItemClick(int position);
}
