/*
 * Runnable that asks the shared HorizontalListView for a new layout pass when it runs.
 */
package net.ralrivel.project.megrezlib.widget;

/**
 * Runnable that redraws the layout.
 * 
 */
class HorizontalListLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    HorizontalListLayoutRunnable(final HorizontalListView hlv) {
        listView = hlv;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }

}
