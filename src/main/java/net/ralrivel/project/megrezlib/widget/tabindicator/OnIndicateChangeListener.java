/*
 * Callback that receives the index of the newly current tab.
 */
package net.ralrivel.project.megrezlib.widget.tabindicator;

public interface OnIndicateChangeListener {
	public void onIndicateChanged(int index);
}
