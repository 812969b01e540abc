/*
 * Caches a term row's title and its nested course list for reuse.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.widget.ListView;
import android.widget.TextView;

public class MyPlanSemesterHolder {

	/**
	 * 第几学期
	 */
	TextView semesterText;
	
	
	ListView courseListView;
	
}
