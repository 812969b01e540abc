package net.ralrivel.project.megrezlib.widget;

import android.database.DataSetObserver;

/**
 * Observer that listens for data changes. Specifies the action that should be
 * taken upon data changes.
 * 
 */
class HorizontalListDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListDataObserver(final HorizontalListView hlv) {
        super();
        listView = hlv;
    }

    @Override
    public void onChanged() {
        // dataChanged is written under the list view's lock, as onScroll does for nextX.
        synchronized (listView) {
            listView.dataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        // Invalidation discards the list's state before the next layout.
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
