/*
 * Caches a ListView row's text view, kept as the row's tag.
 */
package net.ralrivel.project.megrez.function.thesis.adapter;

import android.widget.TextView;

public class ThesisItemHolder {

    TextView text;

}
