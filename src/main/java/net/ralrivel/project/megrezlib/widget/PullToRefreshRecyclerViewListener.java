/*
 * Single-method callback, onRefresh, taking the PullToRefreshRecyclerView it concerns.
 */
package net.ralrivel.project.megrezlib.widget;

public interface PullToRefreshRecyclerViewListener {
    void onRefresh(PullToRefreshRecyclerView view);
}
