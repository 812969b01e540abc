/*
 * Receives the SwipeLayout on which a swipe action happened.
 */
package net.ralrivel.project.megrezlib.widget.swipe;

public interface OnSwipeListener {
	public void onSwipeAction(SwipeLayout layout);
}
