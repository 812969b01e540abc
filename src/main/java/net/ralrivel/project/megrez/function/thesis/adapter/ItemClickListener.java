/*
 * Receives a tapped row's adapter position.
 */
package net.ralrivel.project.megrez.function.thesis.adapter;

public interface ItemClickListener {
    void onItemClick(int pos);
}
