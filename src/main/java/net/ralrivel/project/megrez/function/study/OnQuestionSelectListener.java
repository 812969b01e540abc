/*
 * Receives the parent index and index of a tapped answer-sheet question.
 */
package net.ralrivel.project.megrez.function.study;

public interface OnQuestionSelectListener {
	void onQuestionSelected(int parentIndex, int index);
}
