/*
 * Receives the font size value picked from a FontSizePopupWindow list.
 */
package net.ralrivel.project.megrez.function.study;

public interface FontSizeCallback {
	void onFontSizeSelected(float fontSize);
}
