package net.ralrivel.project.megrezlib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh around a RecyclerView (the child in the layout): pulled down it calls the
 * header listener, pulled up at the end of the list the footer listener.
 */
public class PullToRefreshRecyclerView extends PullToRefreshView {

    private PullToRefreshRecyclerViewListener headerRefreshListener;
    private OnFooterRefreshListener footerRefreshListener;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeaderRefreshListener(PullToRefreshRecyclerViewListener listener) {
        this.headerRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.footerRefreshListener = listener;
    }

    @Override
    protected boolean canPullDown() {
        return headerRefreshListener != null;
    }

    @Override
    protected boolean canPullUp() {
        return footerRefreshListener != null;
    }

    @Override
    protected void onHeaderRefresh() {
        headerRefreshListener.onRefresh(this);
    }

    @Override
    protected void onFooterRefresh() {
        footerRefreshListener.onFooterRefresh(this);
    }
}
