/*
 * Holds one tile's container and label views so a recycled tile skips the findViewById lookups; it
 * also keeps its adapter.
 */
package net.ralrivel.project.megrez.function.home.menu;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 首页菜单项
 *
 */
class MenuViewHolder {
	RelativeLayout menuContainer;
	TextView menuName;
	final HomeMenuAdapter adapter;

	MenuViewHolder(HomeMenuAdapter adapter) {
		this.adapter = adapter;
	}
}
