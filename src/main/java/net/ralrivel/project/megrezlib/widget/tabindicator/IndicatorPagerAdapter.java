/*
 * Supplies a fixed list of prebuilt page views to a ViewPager: each position adds the view at that
 * index to the pager and returns that same view as its page key, and destroying a position removes
 * that view again.
 */
package net.ralrivel.project.megrezlib.widget.tabindicator;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class IndicatorPagerAdapter extends PagerAdapter {

	private List<View> pageViews = new ArrayList<View>();

	final ViewPagerIndicatorView owner;

	public IndicatorPagerAdapter(ViewPagerIndicatorView owner, List views) {
		super();
		this.owner = owner;
		// The caller's list is kept by reference, so getCount follows any later change in its
		// size.
		this.pageViews = views;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pageViews.get(position));
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pageViews.get(position));
		return pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View container, Object object) {
		return container == object;
	}

}
