/*
 * View holder that caches the numbered button of one answer-sheet grid cell.
 */
package net.ralrivel.project.megrez.function.study;

import android.widget.Button;

class QuestionGridHolder {
	final QuestionGridAdapter adapter;
	Button checkButton;
	
	QuestionGridHolder(QuestionGridAdapter adapter) {
		this.adapter = adapter;
	}
}
