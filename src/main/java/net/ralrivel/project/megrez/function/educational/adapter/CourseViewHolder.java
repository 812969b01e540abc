/*
 * Holds one course row's name text and nested list view.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.widget.ListView;
import android.widget.TextView;

public class CourseViewHolder {
	TextView courseNameText;
	ListView knowledgeListView;
}
