package net.ralrivel.project.megrez.function.persionalinformation.area;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the row views of a city item.
 */
public class CityViewHolder {

	/**Container of city item.*/
	LinearLayout container;

	/**Text view show the city's name.*/
	TextView textView;
}
