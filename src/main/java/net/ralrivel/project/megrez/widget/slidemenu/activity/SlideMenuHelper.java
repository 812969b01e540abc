/*
 * Wires a SlideMenu into an Activity and saves whether a menu is open. The expected order is
 * createSlideMenu, then setContentView and setBehindContentView, then restoreState. restoreState
 * attaches the menu to the activity and posts a RestoreStateRunnable that reopens the saved menu.
 * saveState writes the open and secondary flags under the same keys that restoreState reads. The
 * back key closes a showing menu by toggling it.
 */
package net.ralrivel.project.megrez.widget.slidemenu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.widget.slidemenu.SlideMenu;

public class SlideMenuHelper {
	
	SlideMenu slideMenu;
	private Activity activity;
	private View contentView;
	private View behindView;
	private boolean contentFrozen = false;
	private boolean initialized = false;
	private boolean slideAboveEnabled = true;
	
	public SlideMenuHelper(Activity activity) {
		this.activity = activity;
	}
	
	public View findViewById(int id) {
		if (slideMenu != null) {
			View v = slideMenu.findViewById(id);
			if (v != null) return v;
		}
		return null;
	}
	
	public SlideMenu getSlideMenu() {
		return slideMenu;
	}
	
	public void createSlideMenu(Bundle savedInstanceState) {
		// Inflated with no parent. This must run before setBehindContentView, onKeyDown or
		// restoreState, because each of them uses slideMenu.
		slideMenu = (SlideMenu) LayoutInflater.from(activity).inflate(R.layout.slide_menu_main, null);
	}
	
	public void setContentView(View v, ViewGroup.LayoutParams params) {
		// Only stores the view here; restoreState later requires it to be non-null.
		if (!contentFrozen)
			contentView = v;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed only while a menu shows; returning false lets the activity handle
			// it otherwise.
			if (slideMenu.isMenuShowing()) {
				toggle();
				handled = true;
			}
		}
		return handled;
	}
	
	public void toggle() {
		slideMenu.toggle();
	}

	public void restoreState(Bundle bundle) {
		if (behindView == null || contentView == null)
			throw new IllegalStateException("Both setBehindContentView must be called in onCreate in addition to setContentView.");
		
		initialized = true;
		// Passes 0 while slideAboveEnabled, which starts true, and 1 otherwise.
		slideMenu.attachToActivity(activity, slideAboveEnabled ? 0 : 1);
		boolean open = false;
		boolean secondary = false;
		if (bundle != null) {
			open = bundle.getBoolean("SlideActivityHelper.open");
			secondary = bundle.getBoolean("SlideActivityHelper.secondary");
		}
		// Posted rather than run now, so the menu is shown after the current message finishes. A
		// null bundle leaves both flags false, so showContent is called.
		new Handler().post(new RestoreStateRunnable(SlideMenuHelper.this, open, secondary));
	}
	
	public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
		behindView = v;
		slideMenu.setMenu(behindView);
	}
	
	public void showMenu() {
		slideMenu.showMenu();
	}

	public void saveState(Bundle outState) {
		outState.putBoolean("SlideActivityHelper.open", slideMenu.isMenuShowing());
		outState.putBoolean("SlideActivityHelper.secondary", slideMenu.isSecondaryMenuShowing());
	}
	
}
