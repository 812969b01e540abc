/*
 * Handles a tap on an arrangement's state button by opening SubscribeExamPlanActivity with that
 * arrangement's details and a state label. ExamArrangeAdapter builds one per bind, fixing the
 * item's isCheck value, its position and the four labels from SubscribeStateEnum. The item itself
 * is read from the adapter's arrangeList only when the tap happens. A checkState of 0 makes the
 * tap do nothing.
 */
package net.ralrivel.project.megrez.function.exam.adapter;

import android.content.Intent;
import android.view.View;

import net.ralrivel.project.megrez.function.exam.SubscribeExamPlanActivity;

class SubscribeClickListener implements View.OnClickListener {
    final ExamArrangeAdapter adapter;
    /**
     * isCheck as it was at bind time; a later change to the item's value does not reach this
     * listener.
     */
    final int checkState;
    final int position;
    final String noSubscribeText;
    final String canSubscribeText;
    final String alreadyCancelText;
    final String alreadyNoCancelText;

    SubscribeClickListener(ExamArrangeAdapter adapter, int isCheck, int position, String noSubscribeText, String canSubscribeText, String alreadyCancelText, String alreadyNoCancelText) {
        this.adapter = adapter;
        checkState = isCheck;
        this.position = position;
        this.noSubscribeText = noSubscribeText;
        this.canSubscribeText = canSubscribeText;
        this.alreadyCancelText = alreadyCancelText;
        this.alreadyNoCancelText = alreadyNoCancelText;
    }

    @Override
    public void onClick(View v) {
        // Only non-zero states open the screen.
        if (checkState != 0) {
            Intent intent = new Intent(adapter.context, SubscribeExamPlanActivity.class);
            // position indexes the adapter's arrangeList at tap time, so the list must still hold
            // that item.
            intent.putExtra("courseResourceName", adapter.arrangeList.get(position).getCourseResourceName());
            intent.putExtra("examBoutName", adapter.arrangeList.get(position).getExamBoutName());
            intent.putExtra("examDate", adapter.arrangeList.get(position).getExamDate());
            intent.putExtra("examDateTime", adapter.arrangeList.get(position).getExamDateTime());
            intent.putExtra("examType", adapter.arrangeList.get(position).getExamType());
            intent.putExtra("remark", adapter.arrangeList.get(position).getRemark());
            intent.putExtra("courseResourceID", adapter.arrangeList.get(position).getCourseResourceID());
            intent.putExtra("studentID", adapter.arrangeList.get(position).getStudentID());
            intent.putExtra("stationID", adapter.arrangeList.get(position).getStationID());
            intent.putExtra("examBoutID", adapter.arrangeList.get(position).getExamBoutID());
            intent.putExtra("examBatchID", adapter.arrangeList.get(position).getExamBatchID());
            if (checkState == 0) {
                intent.putExtra("SubscribeState", noSubscribeText);
            }
            // The label matching checkState goes under SubscribeState; e.g. checkState 2 sends
            // alreadyCancelText, and a value above 3 sends no label.
            if (checkState == 1) {
                intent.putExtra("SubscribeState", canSubscribeText);
            }
            if (checkState == 2) {
                intent.putExtra("SubscribeState", alreadyCancelText);
            }
            if (checkState == 3) {
                intent.putExtra("SubscribeState", alreadyNoCancelText);
            }

            adapter.context.startActivity(intent);
        }
    }

}
