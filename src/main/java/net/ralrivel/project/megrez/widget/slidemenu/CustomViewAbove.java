package net.ralrivel.project.megrez.widget.slidemenu;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 侧滑菜单的上层：放内容视图，可横向拖动或滚动到三个页面之一（0 菜单、1 内容、2 第二菜单）。
 */
public class CustomViewAbove extends ViewGroup {

    private static final int MAX_SETTLE_DURATION = 600;
    private static final int MIN_FLING_VELOCITY = 400;
    private static final int MARGIN_THRESHOLD = 48;

    private View content;
    CustomViewBehind viewBehind;
    private int currentItem = 1;
    private final Scroller scroller;
    private OnPageChangeListener onPageChangeListener;
    private final OnPageChangeListener childrenEnabledListener;
    private int touchMode = SlideMenu.TOUCHMODE_MARGIN;

    private boolean beingDragged;
    private boolean unableToDrag;
    private float lastMotionX;
    private float initialMotionX;
    private float lastMotionY;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;

    public CustomViewAbove(Context context) {
        super(context);
        scroller = new Scroller(context, new QuartOutInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        minimumVelocity = (int) (MIN_FLING_VELOCITY * context.getResources().getDisplayMetrics().density);
        childrenEnabledListener = new ChildrenEnabledListener(this);
    }

    void setCustomViewBehind(CustomViewBehind behind) {
        viewBehind = behind;
    }

    void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(content);
    }

    public View getContent() {
        return content;
    }

    void setTouchMode(int mode) {
        touchMode = mode;
    }

    int getCurrentItem() {
        return currentItem;
    }

    /**
     * 页面对应的横向滚动位置：负数露出左侧菜单，正数露出右侧菜单。
     */
    int getDestScrollX(int page) {
        int behindWidth = viewBehind.getBehindWidth();
        int mode = viewBehind.getMode();
        if (page == 0) {
            return mode == SlideMenu.RIGHT ? behindWidth : -behindWidth;
        }
        if (page == 2 && mode == SlideMenu.LEFT_RIGHT) {
            return behindWidth;
        }
        return 0;
    }

    private int getLeftBound() {
        return viewBehind.getMode() == SlideMenu.RIGHT ? 0 : -viewBehind.getBehindWidth();
    }

    private int getRightBound() {
        return viewBehind.getMode() == SlideMenu.LEFT ? 0 : viewBehind.getBehindWidth();
    }

    /**
     * 切换到页面 item；animate 为 false 时立即到位。页面改变时通知监听器。
     */
    void setCurrentItem(int item, boolean animate) {
        if (item < 0 || item > 2) {
            return;
        }
        if (item == 2 && viewBehind.getMode() != SlideMenu.LEFT_RIGHT) {
            item = 1;
        }
        boolean changed = currentItem != item;
        currentItem = item;
        int destX = getDestScrollX(item);
        if (animate) {
            smoothScrollTo(destX);
        } else {
            scroller.abortAnimation();
            scrollTo(destX, 0);
        }
        if (changed) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(item);
            }
            childrenEnabledListener.onPageSelected(item);
        }
    }

    private void smoothScrollTo(int x) {
        int sx = getScrollX();
        int dx = x - sx;
        if (dx == 0) {
            return;
        }
        int width = Math.max(1, viewBehind.getBehindWidth());
        int duration = (int) (MAX_SETTLE_DURATION * Math.min(1f, Math.abs(dx) / (float) width));
        scroller.startScroll(sx, 0, dx, 0, Math.max(1, duration));
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        if (viewBehind != null) {
            viewBehind.scrollBehindTo(x, y);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (content != null) {
            content.layout(0, 0, r - l, b - t);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // 菜单宽度随控件宽度变化，按当前页重新定位
            scroller.abortAnimation();
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(getDestScrollX(currentItem), 0);
                }
            });
        }
    }

    /**
     * 触点是否落在露出的内容上（菜单打开时点内容即关闭菜单）
     */
    private boolean isOnContent(float x) {
        float contentLeft = -getScrollX();
        return x >= contentLeft && x <= contentLeft + getWidth();
    }

    private boolean canStartDrag(float x) {
        if (touchMode == SlideMenu.TOUCHMODE_NONE) {
            return false;
        }
        if (currentItem != 1 || touchMode == SlideMenu.TOUCHMODE_FULLSCREEN) {
            return true;
        }
        float margin = MARGIN_THRESHOLD * getResources().getDisplayMetrics().density;
        return x <= margin || x >= getWidth() - margin;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            endDrag();
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            initialMotionX = lastMotionX = ev.getX();
            lastMotionY = ev.getY();
            unableToDrag = !canStartDrag(ev.getX());
            beingDragged = false;
            // 菜单打开时，内容部分的触摸全部由本控件处理
            if (currentItem != 1 && isOnContent(ev.getX())) {
                return true;
            }
        } else if (action == MotionEvent.ACTION_MOVE && !unableToDrag) {
            float dx = ev.getX() - lastMotionX;
            float dy = ev.getY() - lastMotionY;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                beingDragged = true;
                lastMotionX = ev.getX();
            } else if (Math.abs(dy) > touchSlop) {
                unableToDrag = true;
            }
        }
        trackVelocity(ev);
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                initialMotionX = lastMotionX = ev.getX();
                lastMotionY = ev.getY();
                unableToDrag = !canStartDrag(ev.getX());
                // 菜单打开时只接内容部分的触摸，菜单上的触摸交给菜单
                return currentItem == 1 ? !unableToDrag : isOnContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && !unableToDrag && Math.abs(ev.getX() - lastMotionX) > touchSlop) {
                    beingDragged = true;
                    lastMotionX = ev.getX();
                }
                if (beingDragged) {
                    float dx = lastMotionX - ev.getX();
                    lastMotionX = ev.getX();
                    int x = (int) Math.max(getLeftBound(), Math.min(getRightBound(), getScrollX() + dx));
                    scrollTo(x, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (beingDragged) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    setCurrentItem(determineTargetPage((int) velocityTracker.getXVelocity()), true);
                } else if (currentItem != 1 && isOnContent(ev.getX())) {
                    setCurrentItem(1, true);
                }
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    setCurrentItem(currentItem, true);
                }
                endDrag();
                return true;
            default:
                return true;
        }
    }

    /**
     * 松手后停在哪一页：快速甩动按方向，否则按拉开的程度（过半即打开）。
     */
    private int determineTargetPage(int velocity) {
        int scrollX = getScrollX();
        int width = Math.max(1, viewBehind.getBehindWidth());
        if (Math.abs(velocity) > minimumVelocity) {
            if (scrollX < 0) {
                return velocity > 0 ? 0 : 1;
            }
            if (scrollX > 0) {
                return velocity < 0 ? (viewBehind.getMode() == SlideMenu.RIGHT ? 0 : 2) : 1;
            }
            return 1;
        }
        if (Math.abs(scrollX) * 2 < width) {
            return 1;
        }
        if (scrollX < 0) {
            return 0;
        }
        return viewBehind.getMode() == SlideMenu.RIGHT ? 0 : 2;
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void endDrag() {
        beingDragged = false;
        unableToDrag = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
