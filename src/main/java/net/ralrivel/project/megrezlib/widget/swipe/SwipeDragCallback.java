/*
 * ViewDragHelper callback that drags a SwipeLayout's surface view and bottom views along the axis
 * chosen by dragEdge. The clamp methods keep the surface between its padding position and
 * dragDistance past it on the drag side, and in PullOut mode they also limit the current bottom
 * view. onViewPositionChanged then moves the partner view so both stay in step, and fires reveal
 * and swipe events. tryCaptureView records whether the layout was closed when a drag began, and
 * onViewReleased hands that flag to processRelease before notifying swipeListeners.
 */
package net.ralrivel.project.megrezlib.widget.swipe;

import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class SwipeDragCallback extends ViewDragHelper.Callback {

    final SwipeLayout swipeLayout;
    /**
     * Holds whether the layout was Close at the last capture; it is read only on release.
     */
    boolean canSwipe = true;

    SwipeDragCallback(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {

        // Top and Bottom pin x to the left padding, so a vertical swipe never shifts sideways.
        if (child == swipeLayout.getSurfaceView()) {
            switch (swipeLayout.dragEdge) {
                case Top:
                case Bottom:
                    return swipeLayout.getPaddingLeft();
                // E.g. with paddingLeft 10 and dragDistance 200, a left of 250 becomes 210 and -5
                // becomes 10, so the surface only slides right.
                case Left:
                    if (left < swipeLayout.getPaddingLeft())
                        return swipeLayout.getPaddingLeft();
                    if (left > swipeLayout.getPaddingLeft() + swipeLayout.dragDistance)
                        return swipeLayout.getPaddingLeft() + swipeLayout.dragDistance;
                    break;
                // Mirror of Left: the surface ranges from paddingLeft minus dragDistance up to
                // paddingLeft.
                case Right:
                    if (left > swipeLayout.getPaddingLeft())
                        return swipeLayout.getPaddingLeft();
                    if (left < swipeLayout.getPaddingLeft() - swipeLayout.dragDistance)
                        return swipeLayout.getPaddingLeft() - swipeLayout.dragDistance;
                    break;
            }
        } else if (swipeLayout.getCurrentBottomView() == child) {
            switch (swipeLayout.dragEdge) {
                case Top:
                case Bottom:
                    return swipeLayout.getPaddingLeft();
                case Left: {
                    // Outside PullOut the left bottom view is not clamped here.
                    if (swipeLayout.showMode == SwipeLayout.ShowMode.PullOut) {
                        if (left > swipeLayout.getPaddingLeft()) return swipeLayout.getPaddingLeft();
                    }

                    break;
                }
                case Right: {
                    // E.g. a layout 480 wide with dragDistance 200 keeps the PullOut bottom view's
                    // left at 280 or more.
                    if (swipeLayout.showMode == SwipeLayout.ShowMode.PullOut) {
                        if (left < swipeLayout.getMeasuredWidth() - swipeLayout.dragDistance)
                            return swipeLayout.getMeasuredWidth() - swipeLayout.dragDistance;
                    }
                    break;
                }
            }
        }
        return left;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        if (child == swipeLayout.getSurfaceView()) {
            switch (swipeLayout.dragEdge) {
                case Left:
                case Right:
                    return swipeLayout.getPaddingTop();
                case Top:
                    if (top < swipeLayout.getPaddingTop()) return swipeLayout.getPaddingTop();
                    if (top > swipeLayout.getPaddingTop() + swipeLayout.dragDistance)
                        return swipeLayout.getPaddingTop() + swipeLayout.dragDistance;
                    break;
                // E.g. paddingTop 0 and dragDistance 150 keep the surface top between -150 and 0.
                case Bottom:
                    if (top < swipeLayout.getPaddingTop() - swipeLayout.dragDistance)
                        return swipeLayout.getPaddingTop() - swipeLayout.dragDistance;
                    if (top > swipeLayout.getPaddingTop()) return swipeLayout.getPaddingTop();
                    break;
            }
        } else {
            // For every non-surface child outside PullOut, the bound is tested on the surface top
            // plus dy rather than on the proposed top, so a bottom-view drag stops where the
            // surface would leave its range.
            View surfaceView = swipeLayout.getSurfaceView();
            int etop = 0;
            if (surfaceView != null) etop = surfaceView.getTop();
            switch (swipeLayout.dragEdge) {
                case Left:
                case Right:
                    return swipeLayout.getPaddingTop();
                case Top: {
                    if (swipeLayout.showMode == SwipeLayout.ShowMode.PullOut) {
                        if (top > swipeLayout.getPaddingTop())
                            return swipeLayout.getPaddingTop();
                    } else {
                        // E.g. with etop 100, dy 20, paddingTop 0 and dragDistance 100, 120
                        // exceeds 100, so 100 is returned; within range the proposed top passes
                        // through unchanged.
                        if (etop + dy < swipeLayout.getPaddingTop())
                            return swipeLayout.getPaddingTop();
                        if (etop + dy > swipeLayout.getPaddingTop() + swipeLayout.dragDistance)
                            return swipeLayout.getPaddingTop() + swipeLayout.dragDistance;
                    }
                    break;
                }
                case Bottom: {
                    if (swipeLayout.showMode == SwipeLayout.ShowMode.PullOut) {
                        if (top < swipeLayout.getMeasuredHeight() - swipeLayout.dragDistance)
                            return swipeLayout.getMeasuredHeight() - swipeLayout.dragDistance;
                    } else {
                        if (etop + dy >= swipeLayout.getPaddingTop())
                            return swipeLayout.getPaddingTop();
                        if (etop + dy <= swipeLayout.getPaddingTop() - swipeLayout.dragDistance)
                            return swipeLayout.getPaddingTop() - swipeLayout.dragDistance;
                    }
                    break;
                }
            }
        }
        return top;
    }

    /**
     * Both ranges report dragDistance whatever the edge; ViewDragHelper needs a non-zero range
     * before it treats a move past the touch slop as a drag.
     */
    @Override
    public int getViewHorizontalDragRange(View child) {
        return swipeLayout.dragDistance;
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return swipeLayout.dragDistance;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // These bounds are read before this method moves the surface, so after a bottom-view drag
        // the events see the surface's earlier position.
        View surfaceView = swipeLayout.getSurfaceView();
        if (surfaceView == null) return;
        View currentBottomView = swipeLayout.getCurrentBottomView();
        int evLeft = surfaceView.getLeft(),
                evRight = surfaceView.getRight(),
                evTop = surfaceView.getTop(),
                evBottom = surfaceView.getBottom();

        if (changedView == surfaceView) {
            // In PullOut a surface drag moves the current bottom view by the same amount on the
            // drag axis.
            if (swipeLayout.showMode == SwipeLayout.ShowMode.PullOut && currentBottomView != null) {
                if (swipeLayout.dragEdge == SwipeLayout.DragEdge.Left || swipeLayout.dragEdge == SwipeLayout.DragEdge.Right) {
                    currentBottomView.offsetLeftAndRight(dx);
                } else {
                    currentBottomView.offsetTopAndBottom(dy);
                }
            }
        } else if (swipeLayout.getBottomViews().contains(changedView)) {
            if (swipeLayout.showMode == SwipeLayout.ShowMode.PullOut) {
                // In PullOut a dragged bottom view carries the surface along by both dx and dy.
                surfaceView.offsetLeftAndRight(dx);
                surfaceView.offsetTopAndBottom(dy);
            } else {
                // Otherwise the bottom view is reset to its computed bounds and the surface moves
                // instead, so the bottom view stays put.
                Rect rect = swipeLayout.computeBottomLayoutBounds(swipeLayout.dragEdge);
                if (currentBottomView != null) {
                    currentBottomView.layout(rect.left, rect.top, rect.right, rect.bottom);
                }

                int newLeft = surfaceView.getLeft() + dx, newTop = surfaceView.getTop() + dy;
                // Only the closing side is bounded here: for Left with paddingLeft 0, a newLeft of
                // -8 becomes 0.
                if (swipeLayout.dragEdge == SwipeLayout.DragEdge.Left && newLeft < swipeLayout.getPaddingLeft())
                    newLeft = swipeLayout.getPaddingLeft();
                else if (swipeLayout.dragEdge == SwipeLayout.DragEdge.Right && newLeft > swipeLayout.getPaddingLeft())
                    newLeft = swipeLayout.getPaddingLeft();
                else if (swipeLayout.dragEdge == SwipeLayout.DragEdge.Top && newTop < swipeLayout.getPaddingTop())
                    newTop = swipeLayout.getPaddingTop();
                else if (swipeLayout.dragEdge == SwipeLayout.DragEdge.Bottom && newTop > swipeLayout.getPaddingTop())
                    newTop = swipeLayout.getPaddingTop();

                // The surface takes the layout's full measured size.
                surfaceView.layout(newLeft, newTop, newLeft + swipeLayout.getMeasuredWidth(), newTop + swipeLayout.getMeasuredHeight());
            }

        }
        // Events and invalidate run whichever branch above matched.
        swipeLayout.dispatchRevealEvent(evLeft, evTop, evRight, evBottom);
        swipeLayout.dispatchSwipeEvent(evLeft, evTop, dx, dy);
        swipeLayout.invalidate();
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);

        // Listeners get onRelease after processRelease has run, in list order.
        swipeLayout.processRelease(xvel, yvel, canSwipe);
        for (SwipeEventListener l : swipeLayout.swipeListeners) {
            l.onRelease(swipeLayout, xvel, yvel);
        }

        swipeLayout.invalidate();
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Other children are refused, and canSwipe then keeps its previous value.
        boolean result = child == swipeLayout.getSurfaceView() || swipeLayout.getBottomViews().contains(child);
        if (result) {
            canSwipe = swipeLayout.getOpenStatus() == SwipeLayout.Status.Close;
        }
        return result;
    }
}
