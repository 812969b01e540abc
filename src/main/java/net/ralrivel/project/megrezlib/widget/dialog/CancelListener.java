/*
 * Called by ActionDialog2 on back press, after any back listener.
 */
package net.ralrivel.project.megrezlib.widget.dialog;

public interface CancelListener {

	void onCancel();
}
