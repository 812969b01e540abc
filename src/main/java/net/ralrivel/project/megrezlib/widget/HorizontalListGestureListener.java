/*
 * Turns gestures on a HorizontalListView into list actions. Down and fling go back to the view,
 * scroll distance is added to nextX before a layout request, and taps and long presses are matched
 * to the child under the finger and reported to the item listeners. Adapter positions come from
 * leftViewIndex + 1 + child index.
 */
package net.ralrivel.project.megrezlib.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * GestureListener that specifies the actions for the different supported
 * gestures.
 * 
 */
class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalListGestureListener(final HorizontalListView hlv) {
        super();
        listView = hlv;
    }

    /**
     * Both sides are compared in screen coordinates, using the child's on-screen location and the
     * event's raw position, so parent offsets do not skew the hit test.
     */
    private boolean isEventInView(final MotionEvent e, final View view) {
        final Rect viewRect = new Rect();
        final int[] location = new int[2];

        view.getLocationOnScreen(location);
        final int x = location[0];
        final int y = location[1];
        viewRect.set(x, y, x + view.getWidth(), y + view.getHeight());
        return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        return listView.onDown(e);
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
            final float velocityY) {
        return listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(final MotionEvent e) {
        final int childCount = listView.getChildCount();
        // Only the first child containing the point is reported; with leftViewIndex 4, the third
        // child (i = 2) is reported as position 7.
        for (int i = 0; i < childCount; i++) {
            final View child = listView.getChildAt(i);
            if (isEventInView(e, child)) {
                if (listView.onItemLongClickListener != null) {
                    listView.onItemLongClickListener.onItemLongClick(listView, child,
                            listView.leftViewIndex + 1 + i,
                            listView.adapter.getItemId(i + (listView.leftViewIndex + 1)));
                }
                break;
            }
        }
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
            final float distanceY) {
        synchronized (listView) {
            // Updated under the list view's monitor, which the data observer also takes for
            // dataChanged; distanceX is positive when the finger moves left, so nextX grows.
            listView.nextX += (int) distanceX;
        }
        listView.requestLayout();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            final View child = listView.getChildAt(i);
            if (isEventInView(e, child)) {
                if (listView.onItemClickListener != null) {
                    listView.onItemClickListener.onItemClick(listView, child,
                            listView.leftViewIndex + 1 + i,
                            listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                if (listView.onItemSelectedListener != null) {
                    listView.onItemSelectedListener.onItemSelected(listView, child,
                            listView.leftViewIndex + 1 + i,
                            listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                break;
            }
        }
        // Returns true even when no child is hit; click and selection listeners receive the same
        // position and id.
        return true;
    }
}
