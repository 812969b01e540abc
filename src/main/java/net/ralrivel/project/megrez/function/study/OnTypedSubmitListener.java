/*
 * Called when the typed answer-sheet popup's submit button is tapped.
 */
package net.ralrivel.project.megrez.function.study;

public interface OnTypedSubmitListener {
	void onClick();
}
