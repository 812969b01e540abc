/*
 * Caches a course row's name, state label and nested detail list views.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.widget.ListView;
import android.widget.TextView;

public class ExamQueryViewHolder {

    TextView courseNameView; //课程名称
    TextView stateView; //合格不合格展示

    ListView detailListView; //课程的列表
}
