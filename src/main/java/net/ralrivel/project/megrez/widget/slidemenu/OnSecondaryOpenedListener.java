/*
 * Callback that MenuPageChangeDispatcher invokes when page 2 becomes selected.
 */
package net.ralrivel.project.megrez.widget.slidemenu;

public interface OnSecondaryOpenedListener {
	
	public void onSecondaryOpened();
	
}
