package net.ralrivel.project.megrez.function.persionalinformation.area;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the row views of a county item.
 */
public class CountyViewHolder {
	/**Container of county item.*/
	LinearLayout container;

	/**Text view show the county's name.*/
	TextView textView;
}
