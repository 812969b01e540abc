package net.ralrivel.project.megrezlib.widget;

/**
 * Callback fired when a PullToRefreshView is pulled to refresh.
 */
public interface PullToRefreshViewRefreshListener {
    /**
     * On refresh.
     * 
     * @param view
     *            the view
     */
    void onRefresh(PullToRefreshView view);
}
