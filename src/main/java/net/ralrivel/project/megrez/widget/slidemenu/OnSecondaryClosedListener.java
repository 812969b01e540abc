/*
 * Callback interface with a single no-argument onSecondaryClosed notification.
 */
package net.ralrivel.project.megrez.widget.slidemenu;

public interface OnSecondaryClosedListener {
	
	public void onSecondaryClosed();

}
