/*
 * Caches the views of one exam room row, including the upper bar, bottom line and three period
 * icons that ExamRoomAdapter toggles on each bind.
 */
package net.ralrivel.project.megrez.function.exam.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ExamRoomViewHolder {

    TextView examTime;
    TextView examNumber;
    TextView examSubject;
    View verticalBarUp;
    View underLine;
    ImageView morningIcon;
    ImageView afternoonIcon;
    ImageView nightIcon;
    final ExamRoomAdapter adapter;

    ExamRoomViewHolder(ExamRoomAdapter adapter) {
        this.adapter = adapter;
    }
}
