package net.ralrivel.project.megrez.function.persionalinformation.area;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the row views of a province item.
 */
public class ProvinceViewHolder {
	/**Container of province item.*/
	LinearLayout container;

	/**Text view show the province's name.*/
	TextView textView;
}
