/*
 * Holds the views of one cache-list row, stored as the row's tag so recycled rows skip the
 * lookups.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CacheItemViewHolder {
	
	LinearLayout container;
	TextView videoNameText;
	TextView sizeText;
	TextView statusText;
	ImageView statusImage;
	CheckBox checkBox;
}
