/*
 * Caches a font-size row's text view, so recycled rows skip the lookup.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.widget.TextView;

public class FontSizeViewHolder {
    TextView textView;
}
