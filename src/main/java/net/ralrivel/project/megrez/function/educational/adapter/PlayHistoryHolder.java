/*
 * Caches a history row's clickable layout, cover, name, duration and date views, so rebinding
 * skips the view lookups.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PlayHistoryHolder {
	
	LinearLayout parentLayout;
	
	ImageView coverImage;
	
	TextView nameText;
	

	/**
	 * 视频时长
	 */
	TextView lengthText;
	/**
	 * 时间
	 */
	TextView modifyTimeText;
}
