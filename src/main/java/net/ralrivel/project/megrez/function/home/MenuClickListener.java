/*
 * Adapter-side click listener that forwards the tapped menu value to the owning HomeFragment's
 * openMenuItem, which starts the matching activity.
 */
package net.ralrivel.project.megrez.function.home;

import net.ralrivel.project.megrez.function.home.menu.OnMenuItemClickListener;

class MenuClickListener implements OnMenuItemClickListener {
	@Override
	public void onMenuItemClick(int menuVal) {
		fragment.openMenuItem(menuVal);
	}
	final HomeFragment fragment;

	MenuClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
}
