/*
 * Caches the name TextView of one recycled row for ExamArrangeFragmentAdapter's arrangement list.
 */
package net.ralrivel.project.megrez.function.study;

import android.widget.TextView;

class ExamArrangeFragmentHolder{
	final ExamArrangeFragmentAdapter adapter;
	 ExamArrangeFragmentHolder(ExamArrangeFragmentAdapter adapter){
	 this.adapter=adapter;
	}
		TextView nameView;
	}
