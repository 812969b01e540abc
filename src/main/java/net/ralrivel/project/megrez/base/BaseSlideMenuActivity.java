/*
 * Activity with a slide-out menu. SlideMenuHelper, created in onCreate, holds the menu. Each
 * content view set here goes to both the activity and the helper, while the behind view goes only
 * to the helper. Lookups by id fall back to the helper when the activity's own tree has no match.
 * Menu state is saved in onSaveInstanceState and restored in onPostCreate, and any method that
 * touches slideMenuHelper works only after onCreate.
 */
package net.ralrivel.project.megrez.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import net.ralrivel.project.megrez.widget.slidemenu.SlideMenu;
import net.ralrivel.project.megrez.widget.slidemenu.activity.SlideMenuHelper;

public class BaseSlideMenuActivity extends BaseActivity
{
	private SlideMenuHelper slideMenuHelper;

	public void setBehindLayout(int layoutResId)
	{
		// Inflated with no parent, so the root's XML layout params are dropped and
		// setBehindContentView applies MATCH_PARENT instead.
		setBehindContentView(getLayoutInflater().inflate(layoutResId, null));
	}

	public void attachBehindView(View view, ViewGroup.LayoutParams params)
	{
		this.slideMenuHelper.setBehindContentView(view, params);
	}

	public SlideMenu getSlideMenu()
	{
		return this.slideMenuHelper.getSlideMenu();
	}

	/**
	 * Same effect as hideMenu; both call showContent on the menu.
	 */
	public void detachMenu()
	{
		this.slideMenuHelper.getSlideMenu().showContent();
	}

	public void hideMenu()
	{
		this.slideMenuHelper.getSlideMenu().showContent();
	}

	/**
	 * Views inside the behind layout are found through the helper when the activity's own tree
	 * returns null.
	 */
	public View findViewById(int id)
	{
		View view = super.findViewById(id);
		if (view == null)
			view = this.slideMenuHelper.findViewById(id);
		return view;
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.slideMenuHelper = new SlideMenuHelper(this);
		// The menu is created before the content and behind views are set.
		this.slideMenuHelper.createSlideMenu(savedInstanceState);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return super.onKeyUp(keyCode, event);
	}

	public void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		// Restores the menu state saved by onSaveInstanceState once both views are set. The bundle
		// is null on a fresh start.
		this.slideMenuHelper.restoreState(savedInstanceState);
	}

	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		this.slideMenuHelper.saveState(outState);
	}

	public void setBehindContentView(View view)
	{
		// The behind view fills the menu in both directions.
		attachBehindView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setContentView(int layoutResId)
	{
		setContentView(getLayoutInflater().inflate(layoutResId, null));
	}

	public void setContentView(View view)
	{
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);
		this.slideMenuHelper.setContentView(view, params);
	}
}
