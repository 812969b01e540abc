/*
 * Holds one grade row's course name and grade text views.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.widget.TextView;

public class GradeViewHolder {
	TextView courseNameText;
	TextView gradesText;
}
