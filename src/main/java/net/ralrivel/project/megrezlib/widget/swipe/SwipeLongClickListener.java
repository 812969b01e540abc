/*
 * Forwards every long click to performSurfaceLongClick and always returns true, so the long click
 * counts as consumed.
 */
package net.ralrivel.project.megrezlib.widget.swipe;

import android.view.View;

class SwipeLongClickListener implements View.OnLongClickListener {
    final SwipeLayout swipeLayout;

    SwipeLongClickListener(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public boolean onLongClick(View v) {
        swipeLayout.performSurfaceLongClick();
        return true;
    }
}
