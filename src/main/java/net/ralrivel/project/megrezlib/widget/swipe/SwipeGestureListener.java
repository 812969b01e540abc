/*
 * Gesture handler for a SwipeLayout: a single tap on the surface closes it when closeOnTap is set,
 * and a double tap tells openStateListener whether it landed on the surface.
 */
package net.ralrivel.project.megrezlib.widget.swipe;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    final SwipeLayout swipeLayout;

    SwipeGestureListener(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (swipeLayout.closeOnTap && swipeLayout.isTouchOnSurface(e))
            swipeLayout.close();
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {

        if (swipeLayout.openStateListener != null) {
            View target;
            View bottom = swipeLayout.getCurrentBottomView();
            View surface = swipeLayout.getSurfaceView();
            // The bounds are strict, so a tap exactly on the bottom view's edge, or any tap when
            // there is no bottom view, counts as on the surface.
            if (bottom != null && e.getX() > bottom.getLeft() && e.getX() < bottom.getRight()
                        && e.getY() > bottom.getTop() && e.getY() < bottom.getBottom()) {
                target = bottom;
            } else {
                target = surface;
            }
            swipeLayout.openStateListener.onOpenChanged(swipeLayout, target == surface);
        }
        // A double tap is consumed even with no listener.
        return true;
    }
}
