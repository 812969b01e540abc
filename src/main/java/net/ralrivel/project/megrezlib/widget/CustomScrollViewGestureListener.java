package net.ralrivel.project.megrezlib.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * GestureListener that determines whether the user is scrolling horizontal or
 * vertical after the user starts a scroll.
 * 
 */
class CustomScrollViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CustomScrollView scrollView;

    CustomScrollViewGestureListener(final CustomScrollView sv) {
        super();
        scrollView = sv;
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
            final float distanceY) {
        // Reports true only for mainly vertical scrolls; ties count as horizontal.
        if (Math.abs(distanceY) > Math.abs(distanceX)) {
            return true;
        }
        return false;
    }
}
