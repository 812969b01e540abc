/*
 * Callback that MenuPageChangeDispatcher invokes when page 1 becomes selected.
 */
package net.ralrivel.project.megrez.widget.slidemenu;

public interface OnClosedListener {
	
	public void onClosed();
	
}
