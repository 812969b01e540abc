/*
 * Caches one result row's layout and text views, so lookups happen once per inflation.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class ExamItemViewHolder {

    LinearLayout container;
    TextView batchText; //批次
    TextView gradeText; //成绩
    TextView remarkText; //备注

}
