package net.ralrivel.project.megrez.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import net.ralrivel.project.megrez.widget.slidemenu.SlideMenu;
import net.ralrivel.project.megrez.widget.slidemenu.activity.SlideMenuHelper;

/**
 * Activity that keeps a slide menu "behind" its content. The helper is created in onCreate, so
 * every method below needs onCreate to have run first.
 */
public class BaseSlideMenuActivity extends BaseActivity
{
	private SlideMenuHelper slideMenuHelper;

	public void setBehindLayout(int paramInt)
	{
		setBehindContentView(getLayoutInflater().inflate(paramInt, null));
	}

	public void attachBehindView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
	{
		this.slideMenuHelper.setBehindContentView(paramView, paramLayoutParams);
	}

	public SlideMenu getSlideMenu()
	{
		return this.slideMenuHelper.getSlideMenu();
	}

	public void detachMenu()
	{
		this.slideMenuHelper.getSlideMenu().showContent();
	}

	public void hideMenu()
	{
		this.slideMenuHelper.getSlideMenu().showContent();
	}

	/**
	 * Looks in the content first, then in the behind view, so ids in the menu layout can be found
	 * too.
	 */
	public View findViewById(int paramInt)
	{
		View view = super.findViewById(paramInt);
		if (view == null)
			view = this.slideMenuHelper.findViewById(paramInt);
		return view;
	}

	public void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		this.slideMenuHelper = new SlideMenuHelper(this);
		// The menu is created before the content and behind views are set.
		this.slideMenuHelper.createSlideMenu(paramBundle);
	}

	public boolean onKeyUp(int paramInt, KeyEvent paramKeyEvent)
	{
		return super.onKeyUp(paramInt, paramKeyEvent);
	}

	public void onPostCreate(Bundle paramBundle)
	{
		super.onPostCreate(paramBundle);
		// Restores the menu state saved by onSaveInstanceState once both views are set. The bundle
		// is null on a fresh start.
		this.slideMenuHelper.restoreState(paramBundle);
	}

	protected void onSaveInstanceState(Bundle paramBundle)
	{
		super.onSaveInstanceState(paramBundle);
		this.slideMenuHelper.saveState(paramBundle);
	}

	public void setBehindContentView(View paramView)
	{
		// -1 is MATCH_PARENT, so the behind view fills the menu in both directions.
		attachBehindView(paramView, new ViewGroup.LayoutParams(-1, -1));
	}

	public void setContentView(int paramInt)
	{
		setContentView(getLayoutInflater().inflate(paramInt, null));
	}

	public void setContentView(View paramView)
	{
		setContentView(paramView, new ViewGroup.LayoutParams(-1, -1));
	}

	/**
	 * All setContentView overloads end here, so the helper always wraps the content that was set
	 * last.
	 */
	public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
	{
		super.setContentView(paramView, paramLayoutParams);
		this.slideMenuHelper.setContentView(paramView, paramLayoutParams);
	}
}
