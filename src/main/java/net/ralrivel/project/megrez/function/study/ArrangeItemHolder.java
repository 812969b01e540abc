/*
 * Holds the name TextView of one recycled exam arrangement row for ExamArrangeActivityAdapter.
 */
package net.ralrivel.project.megrez.function.study;

import android.widget.TextView;

class ArrangeItemHolder{
	final ExamArrangeActivityAdapter adapter;
	 ArrangeItemHolder(ExamArrangeActivityAdapter adapter){
	 this.adapter=adapter;
	}
		TextView nameView;
	}
