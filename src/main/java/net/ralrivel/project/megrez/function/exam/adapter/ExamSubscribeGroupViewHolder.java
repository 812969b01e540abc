/*
 * Holds the date text, nested bout list and upper line of one date group row, kept in the row's
 * tag by ExamSubscribeGroupAdapter.
 */
package net.ralrivel.project.megrez.function.exam.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

class ExamSubscribeGroupViewHolder {

    TextView dateText;
    ListView listView;
    View upLine;
    final ExamSubscribeGroupAdapter adapter;

    ExamSubscribeGroupViewHolder(ExamSubscribeGroupAdapter adapter) {
        this.adapter = adapter;
    }

}
