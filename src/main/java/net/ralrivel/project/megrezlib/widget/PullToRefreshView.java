package net.ralrivel.project.megrezlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A vertical container around one content view (a list, a RecyclerView, a ScrollView): pulled
 * down while the content is at its top it shows a header and refreshes, pulled up while the
 * content is at its end it shows a footer and loads more. Call onRefreshComplete() when done.
 */
public class PullToRefreshView extends LinearLayout {

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private static final float DRAG_RATE = 0.5f;

    private View headerView;
    private View footerView;
    private TextView headerText;
    private TextView footerText;
    private ProgressBar headerProgress;
    private ProgressBar footerProgress;
    private int headerHeight;
    private int footerHeight;
    private int touchSlop;
    private int lastY;
    private int pullState = PULL_NONE;
    private boolean refreshing;

    private PullToRefreshViewRefreshListener refreshListener;
    private PullToRefreshViewLoadMoreListener loadMoreListener;

    public PullToRefreshView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (50 * density);
        footerHeight = headerHeight;
        headerView = createIndicator(context, "下拉刷新");
        headerText = (TextView) ((LinearLayout) headerView).getChildAt(1);
        headerProgress = (ProgressBar) ((LinearLayout) headerView).getChildAt(0);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        params.topMargin = -headerHeight;
        addView(headerView, 0, params);
    }

    private View createIndicator(Context context, String text) {
        LinearLayout indicator = new LinearLayout(context);
        indicator.setOrientation(HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(View.GONE);
        indicator.addView(progress);
        TextView label = new TextView(context);
        label.setText(text);
        indicator.addView(label);
        return indicator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addFooter();
    }

    private void addFooter() {
        if (footerView != null) {
            return;
        }
        footerView = createIndicator(getContext(), "上拉加载更多");
        footerText = (TextView) ((LinearLayout) footerView).getChildAt(1);
        footerProgress = (ProgressBar) ((LinearLayout) footerView).getChildAt(0);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = getContentView();
        if (content != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // The content fills the whole view; header and footer stay outside it.
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    /**
     * The first child after the header.
     */
    protected View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    public void setOnRefreshListener(PullToRefreshViewRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(PullToRefreshViewLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    protected boolean canPullDown() {
        return refreshListener != null;
    }

    protected boolean canPullUp() {
        return loadMoreListener != null;
    }

    protected void onHeaderRefresh() {
        refreshListener.onRefresh(this);
    }

    protected void onFooterRefresh() {
        loadMoreListener.onLoadMore(this);
    }

    /**
     * Which way a move of deltaY may pull, given where the content stands.
     */
    private int pullDirection(int deltaY) {
        if (refreshing || Math.abs(deltaY) < touchSlop) {
            return PULL_NONE;
        }
        View content = getContentView();
        if (content == null) {
            return PULL_NONE;
        }
        if (deltaY > 0 && canPullDown() && !content.canScrollVertically(-1)) {
            return PULL_DOWN;
        }
        if (deltaY < 0 && canPullUp() && !content.canScrollVertically(1)) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                pullState = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                pullState = pullDirection(y - lastY);
                if (pullState != PULL_NONE) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return true;
        }
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - lastY;
                if (pullState == PULL_NONE) {
                    pullState = pullDirection(deltaY);
                }
                if (pullState == PULL_DOWN) {
                    int margin = moveHeader(deltaY);
                    headerText.setText(margin >= 0 ? "松开后刷新" : "下拉刷新");
                    lastY = y;
                } else if (pullState == PULL_UP) {
                    int margin = moveHeader(deltaY);
                    footerText.setText(Math.abs(margin) >= headerHeight + footerHeight ? "松开后加载" : "上拉加载更多");
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int topMargin = getHeaderTopMargin();
                if (pullState == PULL_DOWN && topMargin >= 0) {
                    startHeaderRefresh();
                } else if (pullState == PULL_UP && Math.abs(topMargin) >= headerHeight + footerHeight) {
                    startFooterRefresh();
                } else {
                    setHeaderTopMargin(-headerHeight);
                }
                pullState = PULL_NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int moveHeader(int deltaY) {
        int margin = getHeaderTopMargin() + (int) (deltaY * DRAG_RATE);
        if (pullState == PULL_DOWN) {
            margin = Math.max(margin, -headerHeight);
        } else {
            margin = Math.min(margin, -headerHeight);
        }
        setHeaderTopMargin(margin);
        return margin;
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) headerView.getLayoutParams()).topMargin;
    }

    private void setHeaderTopMargin(int margin) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = margin;
        headerView.setLayoutParams(params);
        invalidate();
    }

    private void startHeaderRefresh() {
        refreshing = true;
        setHeaderTopMargin(0);
        headerProgress.setVisibility(View.VISIBLE);
        headerText.setText("正在刷新...");
        onHeaderRefresh();
    }

    private void startFooterRefresh() {
        refreshing = true;
        setHeaderTopMargin(-headerHeight - footerHeight);
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText("正在加载...");
        onFooterRefresh();
    }

    /**
     * Hides the header or footer after a refresh or a load.
     */
    public void onRefreshComplete() {
        refreshing = false;
        setHeaderTopMargin(-headerHeight);
        headerProgress.setVisibility(View.GONE);
        headerText.setText("下拉刷新");
        if (footerView != null) {
            footerProgress.setVisibility(View.GONE);
            footerText.setText("上拉加载更多");
        }
    }
}
