/*
 * Handles the teaching-plan reply for MyTeachingPlanActivity under code 589897. It closes the
 * loading dialog and shows the error text on failure. On success, it fills the activity's list
 * with a MyPlanSemesterAdapter over the term course list and writes credits, specialty, level and
 * batch to the text views. A missing entity or an empty term list hides emptyLayout and shows
 * noDataView instead.
 */
package net.ralrivel.project.megrez.function.educational;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.megrez.entity.CourseInfoListEntity;
import net.ralrivel.project.megrez.entity.TermCourseListEntity;
import net.ralrivel.project.megrez.function.educational.adapter.MyPlanSemesterAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

    /**
     * MyTeachingPlanActivity中访问网络数据后返回给应用的消息处理器
     *
     */
    class TeachingPlanHandler extends Handler {

        final MyTeachingPlanActivity activity;

        TeachingPlanHandler(MyTeachingPlanActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading dialog is closed before the code check, so a message with any code
            // closes it.
            LoadingDialog.dismissLoading();
            switch (msg.arg1) {
                case 589897: {
                    // A non-zero arg2 means failure, with the message text in msg.obj.
                    if (msg.arg2 != 0) {
                        String errorMessage = (String) msg.obj;
                        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                    } else {
                        CourseInfoListEntity courseInfo = (CourseInfoListEntity) msg.obj;
                        if (courseInfo != null) {
                            List<TermCourseListEntity> semesterList = courseInfo.getTermCourseList();
                            if (semesterList != null && !semesterList.isEmpty()) {
                                MyPlanSemesterAdapter mPlanSemesterAdapter = new MyPlanSemesterAdapter(activity, semesterList, activity.listView);
                                activity.listView.setAdapter(mPlanSemesterAdapter);
                                // The total credit is cast to int, which drops any fraction, so
                                // 120.5 shows as "120".
                                activity.creditsText.setText("" + (int) courseInfo.getGraduationTotalCredit());
                                activity.specialtyText.setText(courseInfo.getSpecialtyName());
                                activity.levelText.setText(courseInfo.getLevelName());
                                activity.batchText.setText(courseInfo.getBatchName());
                            } else {
                                // The header text views stay unset when the term list is empty,
                                // even if courseInfo is present.
                                activity.emptyLayout.setVisibility(View.GONE);
                                activity.noDataView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            activity.emptyLayout.setVisibility(View.GONE);
                            activity.noDataView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
            }
        }
    }
