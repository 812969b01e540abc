/*
 * View holder that caches the numbered button of one typed answer-sheet grid cell.
 */
package net.ralrivel.project.megrez.function.study;

import android.widget.Button;

class TypedGridViewHolder {
	final TypedQuestionGridAdapter adapter;
	Button checkButton;
	
	TypedGridViewHolder(TypedQuestionGridAdapter adapter) {
		this.adapter = adapter;
	}
}
