/*
 * Holds the title TextView found once per inflated navigation row.
 */
package net.ralrivel.project.megrez.navigation;

import android.widget.TextView;

/**
 * 引导界面ITEM的控件实例类.
 */
class NavigationItemViewHolder {
    TextView titleView;
}
