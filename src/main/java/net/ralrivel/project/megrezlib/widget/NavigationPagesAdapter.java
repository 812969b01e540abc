/*
 * Serves the views in pagesView.pages to a ViewPager, using each page view itself as the page
 * object, so adding, removing and identity checks all work on the same instances.
 */
package net.ralrivel.project.megrezlib.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter used to handle pages.
 * 
 */
class NavigationPagesAdapter extends PagerAdapter {
    final NavigationPagesView pagesView;

    NavigationPagesAdapter(final NavigationPagesView npv) {
        super();
        pagesView = npv;
    }

    @Override
    public void destroyItem(final ViewGroup collection, final int position, final Object view) {
        // Removal is skipped when the position is no longer inside the pages list.
        if (position < pagesView.pages.size()) {
            collection.removeView(pagesView.pages.get(position));
        }
    }

    @Override
    public int getCount() {
        return pagesView.pages.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup collection, final int position) {
        boolean alreadyAdded = false;
        int count = collection.getChildCount();
        View view = pagesView.pages.get(position);
        // A view already in the container is not added again, because adding a view that has a
        // parent throws IllegalStateException.
        for (int i = 0; i < count; i++) {
            if (collection.getChildAt(i) == view) {
                alreadyAdded = true;
            }
        }
        if (!alreadyAdded) {
            collection.addView(view);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(final View arg0, final Object arg1) {
        return arg0 == arg1;
    }
}
