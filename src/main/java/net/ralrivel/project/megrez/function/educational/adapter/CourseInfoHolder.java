/*
 * Caches one course row's child views, so CourseInfoAdapter looks them up only when the row is
 * inflated.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CourseInfoHolder {
	
	/**
	 * 课程名称
	 */
	TextView courseNameText;
	
	
	ImageView compulsoryImage;
	/*
	 * 学分
	 */
	TextView creditsText;

	View  statusView;
	/**课程状态
	 * 
	 */
	TextView  statusText;
	/**课程成绩
	 * 
	 */
	TextView  scoreText;
	
}
