package net.ralrivel.project.megrezlib.widget.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row that slides aside to show the views under it (delete buttons). The last child is the
 * surface, the children before it the bottom views; the first bottom view is the one shown at
 * the drag edge.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left, Right, Top, Bottom
    }

    public enum ShowMode {
        LayDown, PullOut
    }

    public enum Status {
        Middle, Open, Close
    }

    DragEdge dragEdge = DragEdge.Right;
    ShowMode showMode = ShowMode.PullOut;
    int dragDistance = 0;
    boolean closeOnTap = true;
    final List<SwipeEventListener> swipeListeners = new ArrayList<SwipeEventListener>();
    OnOpenStateListener openStateListener;
    SwipeProgressListener progressListener;

    private final ViewDragHelper dragHelper;
    private final GestureDetector gestureDetector;
    private Status lastStatus = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new SwipeDragCallback(this));
        gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View surface = getSurfaceView();
        if (surface != null) {
            surface.setOnClickListener(new SwipeClickListener(this));
            surface.setOnLongClickListener(new SwipeLongClickListener(this));
        }
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
        requestLayout();
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
        requestLayout();
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public List<View> getBottomViews() {
        List<View> bottoms = new ArrayList<View>();
        for (int i = 0; i < getChildCount() - 1; i++) {
            bottoms.add(getChildAt(i));
        }
        return bottoms;
    }

    public View getCurrentBottomView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        View bottomView = getCurrentBottomView();
        if (bottomView != null) {
            dragDistance = dragEdge == DragEdge.Left || dragEdge == DragEdge.Right
                    ? bottomView.getMeasuredWidth() : bottomView.getMeasuredHeight();
        }
        Rect surfaceRect = computeSurfaceBounds(getOpenStatus() == Status.Open && lastStatus == Status.Open);
        surface.layout(surfaceRect.left, surfaceRect.top, surfaceRect.right, surfaceRect.bottom);
        if (bottomView != null) {
            Rect rect = showMode == ShowMode.PullOut ? computePullOutBounds(surfaceRect) : computeBottomLayoutBounds(dragEdge);
            bottomView.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
        bringChildToFront(surface);
    }

    private Rect computeSurfaceBounds(boolean open) {
        int l = getPaddingLeft(), t = getPaddingTop();
        if (open) {
            switch (dragEdge) {
                case Left: l += dragDistance; break;
                case Right: l -= dragDistance; break;
                case Top: t += dragDistance; break;
                case Bottom: t -= dragDistance; break;
            }
        }
        return new Rect(l, t, l + getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                t + getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
    }

    private Rect computePullOutBounds(Rect surface) {
        switch (dragEdge) {
            case Left: return new Rect(surface.left - dragDistance, surface.top, surface.left, surface.bottom);
            case Right: return new Rect(surface.right, surface.top, surface.right + dragDistance, surface.bottom);
            case Top: return new Rect(surface.left, surface.top - dragDistance, surface.right, surface.top);
            default: return new Rect(surface.left, surface.bottom, surface.right, surface.bottom + dragDistance);
        }
    }

    /**
     * Where the bottom view lies under the surface at edge (lay-down mode).
     */
    Rect computeBottomLayoutBounds(DragEdge edge) {
        int l = getPaddingLeft(), t = getPaddingTop();
        int r = getMeasuredWidth() - getPaddingRight(), b = getMeasuredHeight() - getPaddingBottom();
        switch (edge) {
            case Left: return new Rect(l, t, l + dragDistance, b);
            case Right: return new Rect(r - dragDistance, t, r, b);
            case Top: return new Rect(l, t, r, t + dragDistance);
            default: return new Rect(l, b - dragDistance, r, b);
        }
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null) {
            return Status.Close;
        }
        int left = surface.getLeft(), top = surface.getTop();
        if (left == getPaddingLeft() && top == getPaddingTop()) {
            return Status.Close;
        }
        if (dragDistance > 0 && (left == getPaddingLeft() - dragDistance || left == getPaddingLeft() + dragDistance
                || top == getPaddingTop() - dragDistance || top == getPaddingTop() + dragDistance)) {
            return Status.Open;
        }
        return Status.Middle;
    }

    void dispatchRevealEvent(int surfaceLeft, int surfaceTop, int surfaceRight, int surfaceBottom) {
        View bottomView = getCurrentBottomView();
        if (progressListener == null || bottomView == null || dragDistance == 0) {
            return;
        }
        int shown = dragEdge == DragEdge.Left || dragEdge == DragEdge.Right
                ? Math.abs(surfaceLeft - getPaddingLeft()) : Math.abs(surfaceTop - getPaddingTop());
        progressListener.onProgress(bottomView, dragEdge, 1f * shown / dragDistance, shown);
    }

    void dispatchSwipeEvent(int surfaceLeft, int surfaceTop, int dx, int dy) {
        Status status = getOpenStatus();
        for (SwipeEventListener l : swipeListeners) {
            if (status != lastStatus && lastStatus == Status.Close) {
                l.onStartOpen(this);
            } else if (status != lastStatus && lastStatus == Status.Open) {
                l.onStartClose(this);
            }
            l.onPositionChanged(this, surfaceLeft - getPaddingLeft(), surfaceTop - getPaddingTop());
            if (status == Status.Close && lastStatus != Status.Close) {
                l.onClose(this);
            } else if (status == Status.Open && lastStatus != Status.Open) {
                l.onOpen(this);
            }
        }
        lastStatus = status;
    }

    /**
     * Opens or closes after a drag: a fling decides, else how far the surface went (a quarter
     * to open a closed row, three quarters to keep an open one).
     */
    void processRelease(float xvel, float yvel, boolean closedBeforeDrag) {
        View surface = getSurfaceView();
        if (surface == null || dragDistance == 0) {
            return;
        }
        float minVelocity = dragHelper.getMinVelocity();
        float willOpenPercent = closedBeforeDrag ? 0.25f : 0.75f;
        float velocity;
        float openPercent;
        switch (dragEdge) {
            case Left:
                velocity = xvel;
                openPercent = 1f * (surface.getLeft() - getPaddingLeft()) / dragDistance;
                break;
            case Right:
                velocity = -xvel;
                openPercent = 1f * (getPaddingLeft() - surface.getLeft()) / dragDistance;
                break;
            case Top:
                velocity = yvel;
                openPercent = 1f * (surface.getTop() - getPaddingTop()) / dragDistance;
                break;
            default:
                velocity = -yvel;
                openPercent = 1f * (getPaddingTop() - surface.getTop()) / dragDistance;
                break;
        }
        if (velocity > minVelocity || (velocity >= -minVelocity && openPercent > willOpenPercent)) {
            open();
        } else {
            close();
        }
    }

    public void open() {
        Rect rect = computeSurfaceBounds(true);
        dragHelper.smoothSlideViewTo(getSurfaceView(), rect.left, rect.top);
        invalidate();
    }

    public void close() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        dragHelper.smoothSlideViewTo(surface, getPaddingLeft(), getPaddingTop());
        invalidate();
    }

    /**
     * Closes at once, without the slide.
     */
    void closeNow() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        dragHelper.abort();
        lastStatus = Status.Close;
        requestLayout();
    }

    boolean isTouchOnSurface(MotionEvent ev) {
        View surface = getSurfaceView();
        if (surface == null) {
            return false;
        }
        Rect rect = new Rect();
        surface.getHitRect(rect);
        return rect.contains((int) ev.getX(), (int) ev.getY());
    }

    /**
     * A tap on the surface of an open row closes it, on a closed row it is this row's click.
     */
    void performSurfaceClick() {
        if (getOpenStatus() != Status.Close) {
            close();
        } else {
            performClick();
        }
    }

    void performSurfaceLongClick() {
        if (getOpenStatus() == Status.Close) {
            performLongClick();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
