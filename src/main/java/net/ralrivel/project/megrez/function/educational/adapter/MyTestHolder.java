/*
 * Caches an exam row's date, time and nested course list views for reuse.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.widget.ListView;
import android.widget.TextView;

public class MyTestHolder {

	/**考试日期
	 * 
	 */
	TextView titleText;
	
	/*课程列表
	 */
	ListView itemListView;
	
	
	/**考试时间
	 * 
	 */
	
	TextView timeText;
}
