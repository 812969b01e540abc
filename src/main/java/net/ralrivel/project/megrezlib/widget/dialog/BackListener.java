/*
 * Called by ActionDialog2 on back press and by ConfirmClickListener on click.
 */
package net.ralrivel.project.megrezlib.widget.dialog;

public interface BackListener {

	void onBack();
}
