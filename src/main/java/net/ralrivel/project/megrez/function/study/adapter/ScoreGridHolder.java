/*
 * Holds the button of one score grid cell, stored as the cell's tag.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.widget.Button;

/**
 * 试题列表网格视图内部类
 * 
 */
class ScoreGridHolder {
	final ScoreGridAdapter adapter;
	Button checkButton;

	ScoreGridHolder(ScoreGridAdapter adapter) {
		this.adapter = adapter;
	}
}
