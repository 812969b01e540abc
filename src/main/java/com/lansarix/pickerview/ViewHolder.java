/*
 * Caches a wheel row's name text view, stored as the row's tag.
 */
package com.lansarix.pickerview;

import android.widget.TextView;

class ViewHolder {
    TextView nameView;
}
