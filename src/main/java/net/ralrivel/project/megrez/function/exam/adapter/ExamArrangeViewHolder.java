/*
 * Holds the subject text, state button and separator of one arrangement row, kept in the row's tag
 * by ExamArrangeAdapter.
 */
package net.ralrivel.project.megrez.function.exam.adapter;

import android.view.View;
import android.widget.TextView;

class ExamArrangeViewHolder {
    TextView subjectText;
    TextView stateText;
    View underLine;
    final ExamArrangeAdapter adapter;

    ExamArrangeViewHolder(ExamArrangeAdapter adapter) {
        this.adapter = adapter;
    }

}
