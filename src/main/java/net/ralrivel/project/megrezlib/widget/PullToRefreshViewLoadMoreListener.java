package net.ralrivel.project.megrezlib.widget;

/**
 * Callback fired when a PullToRefreshView asks to load more items.
 */
public interface PullToRefreshViewLoadMoreListener {
    /**
     * On load more.
     * 
     * @param view
     *            the view
     */
    void onLoadMore(PullToRefreshView view);
}
