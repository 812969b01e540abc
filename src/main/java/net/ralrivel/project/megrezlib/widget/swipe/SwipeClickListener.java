/*
 * Forwards every click to its SwipeLayout's performSurfaceClick, ignoring which view was clicked.
 */
package net.ralrivel.project.megrezlib.widget.swipe;

import android.view.View;

class SwipeClickListener implements View.OnClickListener {
    final SwipeLayout swipeLayout;

    SwipeClickListener(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View v) {
        swipeLayout.performSurfaceClick();
    }
}
