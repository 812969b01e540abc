/*
 * Reports a double tap and whether it hit the surface view.
 */
package net.ralrivel.project.megrezlib.widget.swipe;

public interface OnOpenStateListener {
	public void onOpenChanged(SwipeLayout layout, boolean moveToTop);
}
