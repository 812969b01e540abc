/*
 * Holds the number cell of one grid item, so QuestionGridAdapter2 looks it up only once per
 * inflated view.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.widget.TextView;

class QuestionGridHolder2 {
	TextView textView;
	final QuestionGridAdapter2 adapter;

	QuestionGridHolder2( QuestionGridAdapter2 adapter) {
		this.adapter = adapter;
	}
}
