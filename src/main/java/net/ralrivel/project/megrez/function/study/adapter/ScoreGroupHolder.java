/*
 * Holds a score group row's views (counts, percent, name and the two arrows), so ScoreGroupAdapter
 * looks them up only once per inflated view.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ScoreGroupHolder {
	TextView totalView;
	TextView trueNumberView;
	TextView truePercentView;
	TextView groupNameView;
	ImageView downArrow;
	ImageView upArrow;
	final ScoreGroupAdapter adapter;

	ScoreGroupHolder( ScoreGroupAdapter adapter ) {
		this.adapter = adapter;
	}
}
