/*
 * Callback that MenuPageChangeDispatcher invokes when page 0 becomes selected.
 */
package net.ralrivel.project.megrez.widget.slidemenu;

public interface OnOpenedListener {
	
	public void onOpened();
	
}
