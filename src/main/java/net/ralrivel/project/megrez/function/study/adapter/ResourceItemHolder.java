/*
 * Holds the container, icon, badge, title and subtitle views of one resource row, along with the
 * CourseAdapter it belongs to.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 资源列表项内部类
 * 
 */
class ResourceItemHolder {
	final CourseAdapter owner;
	RelativeLayout containerView;
	ImageView iconView;
	ImageView badgeView;
	TextView titleView;
	TextView subtitleView;

	ResourceItemHolder(CourseAdapter owner) {
		this.owner = owner;
	}
}
