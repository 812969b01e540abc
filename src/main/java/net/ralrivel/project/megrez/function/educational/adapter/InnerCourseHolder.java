/*
 * Holds a test row's text view and its tap target for reuse.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class InnerCourseHolder {

	/**
	 * 内容信息
	 */
	TextView contentText;
	
	
	RelativeLayout contentLayout;
}
