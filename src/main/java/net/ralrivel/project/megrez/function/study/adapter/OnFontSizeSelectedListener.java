/*
 * Receives the index, into the sizes array, of the tapped font size.
 */
package net.ralrivel.project.megrez.function.study.adapter;

public interface OnFontSizeSelectedListener {
    void onFontSizeSelected(int position);
}
