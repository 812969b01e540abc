/*
 * Draws a row of equal-width tabs inside the inflated tab_host and tracks which one is current.
 * The tabs are built from title strings, drawables or caller-supplied views. Touching a different
 * tab stores its index and posts a message to a Handler, whose refreshTabSelection marks that tab
 * selected, shows its bottom line and reports the index to the listener. The indicated flag lets
 * one refresh pass without a report: while it is false, a refresh with a listener sets it true
 * instead of calling back. Each setup call replaces all tabs and posts a refresh for the stored
 * index.
 */
package net.ralrivel.project.megrezlib.widget.tabindicator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import net.ralrivel.project.megrezlib.R;

public class TabIndicatorView extends LinearLayout implements
		View.OnTouchListener {

	private OnIndicateChangeListener listener;

	private List<View> tabViews;
	private int tabCount;

	private int currentIndex;

	private LinearLayout tabHost;

	private Handler handler;

	/**
	 * One-shot suppression flag; it starts false, so the refresh posted by the first setup does
	 * not call the listener.
	 */
	private boolean indicated;
	
	private boolean iconMode;

	public TabIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		tabViews = new Vector<View>();
		tabCount = 0;
		currentIndex = 0;
		indicated = false;
		iconMode = false;
		initView();
	}

	public TabIndicatorView(Context context) {
		super(context);
		tabViews = new Vector<View>();
		tabCount = 0;
		currentIndex = 0;
		indicated = false;
		iconMode = false;
		initView();
	}

	private void initView() {
		LayoutInflater liflate = LayoutInflater.from(getContext());
		liflate.inflate(R.layout.tab_indicator_layout, this);
		tabHost = (LinearLayout) findViewById(R.id.tab_host);

		// The no-argument Handler runs on the Looper of the thread that builds the view, so every
		// selection refresh happens after the current call returns, not inside it.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				refreshTabSelection();
			}
		};
	}

	private void notifyIndexChanged() {
		handler.sendEmptyMessage(0);
	}

	/**
	 * Linear search over the tabs; a view that is not a tab leaves currentIndex unchanged.
	 */
	private void setCurrentIndex(View v) {
		for (int i = 0; i < tabCount; i++) {
			if (v == tabViews.get(i)) {
				currentIndex = i;
			}
		}
	}

	private void updateTabSelected(View v, boolean selected) {
		View line = v.findViewById(R.id.bottom_line);

		if (selected) {
			v.setSelected(true);
			line.setVisibility(View.VISIBLE);
		} else {
			v.setSelected(false);
			line.setVisibility(View.INVISIBLE);
		}
	}

	private void updateTabColor(View v, boolean selected) {
		View line = v.findViewById(R.id.bottom_line);

		TextView indicatorText = (TextView) v.findViewById(R.id.indicator_text);

		Resources res = getContext().getResources();
		if (selected) {

			indicatorText.setTextColor(res.getColor(R.color.frame));

			line.setBackgroundColor(res.getColor(R.color.frame));
		} else {
			indicatorText.setTextColor(res.getColor(R.color.title));

			line.setBackgroundColor(res.getColor(R.color.line_default));
		}
	}

	/**
	 * The badge shows only when show is true and present is false; any other pair hides it.
	 */
	private void updateNewBadge(View v, boolean show, boolean present) {

		View newIndicator = v.findViewById(R.id.indicator_new);

		if (show && !present) {
			newIndicator.setVisibility(View.VISIBLE);
		} else {
			newIndicator.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Same pass as refreshTabSelection, but it recolors the text and bottom line instead of
	 * toggling selection, and it honors or consumes the indicated flag in the same way.
	 */
	protected void refreshTabStates() {
		for (int i = 0; i < tabCount; i++) {
			View v = tabViews.get(i);

			if (i == currentIndex) {
				updateTabColor(v, true);

				if (null != listener) {
					if (!indicated) {
						indicated = true;
					} else {
						listener.onIndicateChanged(i);
					}
				}

			} else {
				updateTabColor(v, false);
			}
		}
	}

	protected void setNewIndicator(int index, boolean show) {
		for (int i = 0; i < tabCount; i++) {
			View v = tabViews.get(i);
			if (i == index) {
				updateNewBadge(v, true, show);
			} else {
				// Tabs other than index always get their badge hidden.
				updateNewBadge(v, false, true);
			}
		}
	}

	protected void refreshTabSelection() {
		for (int i = 0; i < tabCount; i++) {
			View v = tabViews.get(i);

			if (i == currentIndex) {
				updateTabSelected(v, true);

				if (null != listener) {
					if (!indicated) {
						indicated = true;
					} else {
						listener.onIndicateChanged(i);
					}
				}

			} else {
				updateTabSelected(v, false);
			}
		}
	}

	public boolean isIconTabs() {
		return iconMode;
	}
	
	public int getCurrentIndex() {
		return currentIndex;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touching a tab other than the current one returns false, so the event still reaches the
		// tab's own handling. Touching the current tab returns true, consumes the event and posts
		// no refresh.
		if (v != tabViews.get(currentIndex)) {
			setCurrentIndex(v);
			notifyIndexChanged();
			return false;
		}
		return true;
	}

	public void setCurrentTab(int index) {
		setCurrentTab(index, true);
	}

	/**
	 * With update false, the next refresh skips the listener once: for example, setCurrentTab(2,
	 * false) marks tab 2 without calling onIndicateChanged(2). The index is not range-checked, and
	 * one that matches no tab leaves every tab unselected on refresh.
	 */
	public void setCurrentTab(int index, boolean update) {
		this.indicated = update;
		this.currentIndex = index;
		notifyIndexChanged();
	}

	public void setOnIndicateChangeListener(OnIndicateChangeListener l) {
		if (l == null) {
			throw new NullPointerException();
		}
		this.listener = l;
	}

	public void setupLayout(List<String> list) {
		if (list == null || list.size() == 0) {
			throw new NullPointerException();
		}

		int count = list.size();

		List<View> vs = new ArrayList<View>();

		for (int i = 0; i < count; i++) {
			// Inflated with no parent, so its layout params come only from the shared params
			// applied in setupTabLayout.
			View v = LayoutInflater.from(getContext()).inflate(
					R.layout.tab_indicator_item, null);
			TextView indicatorText = (TextView) v
					.findViewById(R.id.indicator_text);

			indicatorText.setText(list.get(i));
			vs.add(v);
		}

		setupTabLayout(vs);
	}

	public void setupLayout(String[] titles) {
		if (titles == null || titles.length == 0) {
			throw new NullPointerException();
		}
		setupLayout(Arrays.asList(titles));
	}

	
	/**
	 * setBackground is an API 16 method; the annotation silences lint's minimum-API check for it.
	 */
	@SuppressLint("NewApi")
	public void setupLayout2(List<Drawable> list) {
		if (list == null || list.size() == 0) {
			throw new NullPointerException();
		}
		
		int count = list.size();

		List<View> vs = new ArrayList<View>();

		for (int i = 0; i < count; i++) {
			View v = LayoutInflater.from(getContext()).inflate(
					R.layout.tab_indicator_item2, null);
			ImageView indicatorText = (ImageView) v
					.findViewById(R.id.indicator_img);

			
			indicatorText.setBackground(list.get(i));
			vs.add(v);
		}

		setupTabLayout(vs);
		// Set only here, after the icon tabs are in place; the text setups do not change it.
		this.iconMode = true;
	}
	
	
	public void setupLayout3(List<String> list) {
		if (list == null || list.size() == 0) {
			throw new NullPointerException();
		}

		int count = list.size();

		List<View> vs = new ArrayList<View>();

		for (int i = 0; i < count; i++) {
			View v = LayoutInflater.from(getContext()).inflate(
					R.layout.tab_indicator_item3, null);
			TextView indicatorText = (TextView) v
					.findViewById(R.id.indicator_text);

			indicatorText.setText(list.get(i));
			vs.add(v);
		}

		setupTabLayout(vs);
	}
	
	public void setupTabLayout(List<View> list) {

		if (list == null || list.size() == 0) {
			throw new NullPointerException();
		}
		// Old tabs are dropped from both the list and the host before the new ones are added.
		tabViews.clear();
		tabHost.removeAllViews();

		tabCount = list.size();

		LinearLayout.LayoutParams host_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams item_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		item_params.gravity = Gravity.CENTER_VERTICAL;

		// Each tab gets an equal share of the width; for example, four tabs get a weight of 0.25
		// each. All tabs share this one params object.
		host_params.weight = 1.0f / tabCount;

		for (int i = 0; i < tabCount; i++) {
			View v = list.get(i);

			tabHost.addView(v, host_params);

			v.setOnTouchListener(this);

			tabViews.add(v);
		}
		// currentIndex is kept from before this setup, so the posted refresh reselects that
		// position; if it lies beyond the new count, no tab is marked.
		notifyIndexChanged();
	}
}
