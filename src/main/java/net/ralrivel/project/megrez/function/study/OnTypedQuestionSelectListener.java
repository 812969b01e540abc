/*
 * Receives the index of a question tapped in the typed answer sheet.
 */
package net.ralrivel.project.megrez.function.study;

public interface OnTypedQuestionSelectListener {
	void onQuestionSelected(int index);
}
