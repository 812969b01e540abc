package net.ralrivel.project.megrezlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that takes over a touch only for a mainly vertical scroll, so horizontal
 * scrolling children keep theirs.
 */
public class CustomScrollView extends ScrollView {

    private final GestureDetector gestureDetector;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new CustomScrollViewGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean vertical = gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev) && vertical;
    }
}
