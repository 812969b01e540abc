package net.ralrivel.project.megrezlib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh whose pulls page a RefreshableAdapter: down asks for newer items (pullState 1),
 * up for older ones (pullState 2).
 */
public class PullToRefreshProxyView extends PullToRefreshView {

    private RefreshableAdapter adapter;

    public PullToRefreshProxyView(Context context) {
        super(context);
    }

    public PullToRefreshProxyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RefreshableAdapter adapter) {
        this.adapter = adapter;
        adapter.setProxyView(this);
    }

    @Override
    protected boolean canPullDown() {
        return adapter != null && adapter.isPullEnabled();
    }

    @Override
    protected boolean canPullUp() {
        return canPullDown();
    }

    @Override
    protected void onHeaderRefresh() {
        adapter.requestPage(1, null);
    }

    @Override
    protected void onFooterRefresh() {
        adapter.requestPage(2, null);
    }
}
