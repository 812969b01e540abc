/*
 * Called with the PullToRefreshRecyclerView whose footer asked to load more.
 */
package net.ralrivel.project.megrezlib.widget;

/**
 * 刷新更多监听器
 */
public interface OnFooterRefreshListener {

    void onFooterRefresh(PullToRefreshRecyclerView pullToRefreshRecyclerView);
}
