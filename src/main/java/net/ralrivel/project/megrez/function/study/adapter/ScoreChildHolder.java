/*
 * Holds the grid inside a score group's child row, so ScoreGroupAdapter finds it only once per
 * inflated view.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import net.ralrivel.project.megrezlib.widget.GridViewForScrollView;

class ScoreChildHolder {
	GridViewForScrollView gridView;
	final ScoreGroupAdapter adapter;

	ScoreChildHolder( ScoreGroupAdapter adapter ) {
		this.adapter = adapter;
	}
}
