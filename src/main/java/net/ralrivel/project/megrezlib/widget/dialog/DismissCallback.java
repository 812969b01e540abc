/*
 * Cancel listener that dismisses its ActionDialog when back is pressed.
 */
package net.ralrivel.project.megrezlib.widget.dialog;

class DismissCallback implements CancelListener {
	final ActionDialog owner;

	DismissCallback(ActionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
		this.owner.dismiss();
	}
}
