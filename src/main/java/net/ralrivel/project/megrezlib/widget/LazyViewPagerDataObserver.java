package net.ralrivel.project.megrezlib.widget;

import android.database.DataSetObserver;

/**
 * Observer that listens for the dataset change and lets the LazyViewPager
 * handle it.
 * 
 */
class LazyViewPagerDataObserver extends DataSetObserver {
    final LazyViewPager pager;

    LazyViewPagerDataObserver(final LazyViewPager lvp) {
        super();
        pager = lvp;
    }

    @Override
    public void onChanged() {
        // Both change and invalidation are handled the same way, by the pager.
        pager.dataSetChanged();
    }

    @Override
    public void onInvalidated() {
        pager.dataSetChanged();
    }
}
