/*
 * Stacks a TabIndicatorView above a ViewPager and keeps the two in step. A tab change reported by
 * the indicator scrolls the pager to that page and passes the index on to the external listener. A
 * swipe sets the indicator's tab with update false, so its refresh does not report back and move
 * the pager again; the index is then passed on. The setup methods split one map into tab labels
 * and page views in the same iteration, so tab i and page i always come from the same entry.
 */
package net.ralrivel.project.megrezlib.widget.tabindicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViewPagerIndicatorView extends LinearLayout implements
		OnPageChangeListener, OnIndicateChangeListener {

	private OnIndicateChangeListener listener;

	private TabIndicatorView indicator;
	private ViewPager pager;

	public ViewPagerIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public ViewPagerIndicatorView(Context context) {
		super(context);
		initLayout();
	}

	private void initLayout() {
		setOrientation(LinearLayout.VERTICAL);
		indicator = new TabIndicatorView(getContext());
		pager = new ViewPager(getContext());

		LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		addView(indicator, p1);
		LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		addView(pager, p2);

		// Registering this view on both sides is what links tab taps to the pager and swipes to
		// the tabs.
		indicator.setOnIndicateChangeListener(this);
		pager.setOnPageChangeListener(this);
	}

	public void setNewIndicator(int index, boolean show) {
		indicator.setNewIndicator(index, show);
	}

	@Override
	public void onIndicateChanged(int index) {
		pager.setCurrentItem(index, true);
		if (listener != null) {
			listener.onIndicateChanged(index);
		}
	}

	/**
	 * Builds tabs only; no pager adapter is set here.
	 */
	public void setupTitles(List<String> titles) {
		indicator.setupLayout(titles);
	}

	public int getCurrentIndex() {
		return indicator.getCurrentIndex();
	}

	/**
	 * Selects the tab at index; update true also reports it (pager and listener), as a tap does.
	 */
	public void setCurrentTab(int index, boolean update) {
		indicator.setCurrentTab(index, update);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		// With false, the indicator's next refresh skips onIndicateChanged, which would otherwise
		// call pager.setCurrentItem for the page just selected.
		indicator.setCurrentTab(index, false);
		if (listener != null) {
			listener.onIndicateChanged(index);
		}
	}

	/**
	 * Unlike the indicator's setter, this accepts null, which simply turns off forwarding.
	 */
	public void setIndicateChangeListener(OnIndicateChangeListener listener) {
		this.listener = listener;
	}

	public void setupLayout(Map<String, View> info) {
		// Null and empty maps both throw NullPointerException, as in the indicator's own setups.
		if (info == null || info.size() == 0) {
			throw new NullPointerException();
		}

		List<String> titles = new ArrayList<String>();
		List<View> views = new ArrayList<View>();

		// Tab order is the map's iteration order: a LinkedHashMap keeps insertion order, while a
		// HashMap defines none.
		for (Map.Entry<String, View> entry : info.entrySet()) {
			titles.add(entry.getKey());
			views.add(entry.getValue());
		}

		indicator.setupLayout(titles);

		pager.setAdapter(new IndicatorPagerAdapter(this, views));
	}

	public void setupLayout2(Map<Drawable, View> info) {
		if (info == null || info.size() == 0) {
			throw new NullPointerException();
		}

		List<Drawable> titles = new ArrayList<Drawable>();
		List<View> views = new ArrayList<View>();

		for (Map.Entry<Drawable, View> entry : info.entrySet()) {
			titles.add(entry.getKey());
			views.add(entry.getValue());
		}

		indicator.setupLayout2(titles);

		pager.setAdapter(new IndicatorPagerAdapter(this, views));
	}
	
	public void setupLayout3(Map<String, View> info) {
		if (info == null || info.size() == 0) {
			throw new NullPointerException();
		}

		List<String> titles = new ArrayList<String>();
		List<View> views = new ArrayList<View>();

		for (Map.Entry<String, View> entry : info.entrySet()) {
			titles.add(entry.getKey());
			views.add(entry.getValue());
		}

		indicator.setupLayout3(titles);

		pager.setAdapter(new IndicatorPagerAdapter(this, views));
	}
	
}
