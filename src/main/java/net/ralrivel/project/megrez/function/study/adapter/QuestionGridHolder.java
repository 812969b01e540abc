/*
 * Holds the single button of one question grid cell, stored as the cell's tag.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.widget.Button;

/**
 * 试题列表网格视图内部类
 * 
 */
class QuestionGridHolder {
	final QuestionGridAdapter adapter;
	Button checkButton;

	QuestionGridHolder(QuestionGridAdapter adapter) {
		this.adapter = adapter;
	}
}
