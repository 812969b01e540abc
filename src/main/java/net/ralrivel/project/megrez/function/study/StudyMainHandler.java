/*
 * Applies two server replies to the study main fragment. A course summary fills the major, level,
 * credit and progress views and the three tab titles with their counts. A course list is sorted by
 * title and bound to the tab list matching its type, and error replies show their message as a
 * toast. The no-argument constructor binds this handler to the creating thread's looper, and every
 * view update here runs there.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ralrivel.project.megrez.dictionary.StudyCourseStateEnum;
import net.ralrivel.project.megrez.entity.StudyCourseInfoEntity;
import net.ralrivel.project.megrez.entity.StudyCouseListEntity;
import net.ralrivel.project.megrez.function.study.adapter.CourseListAdapter;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class StudyMainHandler extends Handler {
    final StudyMainFragment fragment;


    StudyMainHandler(StudyMainFragment studyMainFragment) {

        fragment = studyMainFragment;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        // && binds tighter than ||, so the dialog closes on a summary error or on any list reply.
        // A successful summary leaves it open.
        if (msg.arg2 != 0 && msg.arg1 == 589892
                || msg.arg1 == 589893) {
            LoadingDialog.dismissLoading();
        }
        switch (msg.arg1) {
            case 589892:
                if (msg.arg2 != 0) {
                    // On failure, msg.obj is cast to String as the error text, and the switch is
                    // left before any field is touched.
                    String errorInfo = (String) msg.obj;
                    Toast.makeText(MegrezApplication.getInstance(), errorInfo, Toast.LENGTH_SHORT).show();
                    break;
                }
                fragment.courseInfo = (StudyCourseInfoEntity) msg.obj;
                if (fragment.courseInfo != null) {
                    // The summary's progress value is kept in scrollOffset and passed to the
                    // progress bar below.
                    fragment.scrollOffset = fragment.courseInfo.getProcess();
                    String levelName = fragment.courseInfo.getLevelName();
                    fragment.courseInfo.getBatchName();
                    String specialtyName = fragment.courseInfo.getSpecialtyName();
                    fragment.learningCount = fragment.courseInfo.getLeraningCount();
                    fragment.notLearnCount = fragment.courseInfo.getNotLearnCount();
                    fragment.learnedCount = fragment.courseInfo.getLeranedCount();

                    fragment.professionalInfoText.setText(specialtyName);
                    fragment.statusText.setText(levelName);
                    // Credits are truncated by the int cast, so 12.5 shows as 12.
                    fragment.totalCreditText.setText(String.valueOf((int) fragment.courseInfo.getGraduationTotalCredit()));
                    fragment.acquiredCreditText.setText(String.valueOf((int) fragment.courseInfo.getAcquiredCredit()));
                    fragment.progressBar.setProgress(fragment.scrollOffset, 5.0F);

                    // Tab order is learning, not learned, learned, each title followed by its
                    // count, for example 在学课程(3).
                    List titles = new ArrayList<>();
                    titles.add("在学课程" + "(" + fragment.learningCount + ")");
                    titles.add("未学课程" + "(" + fragment.notLearnCount + ")");
                    titles.add("已学课程" + "(" + fragment.learnedCount + ")");
                    fragment.tabIndicator.setupTitles(titles);

                }
                break;
            case 589893:
                if (msg.arg2 != 0) {
                    String errorInfo = (String) msg.obj;
                    Toast.makeText(MegrezApplication.getInstance(), errorInfo, Toast.LENGTH_SHORT).show();
                    break;
                }
                fragment.courseList = (StudyCouseListEntity) msg.obj;
                // A null or empty course list skips sorting but is still handed to the adapter.
                List courseEntities = fragment.courseList.getCourseList();
                if (courseEntities != null && courseEntities.isEmpty() == false) {

                    // Sorts the returned list in place. The adapter below calls getCourseList()
                    // again.
                    Collections.sort(courseEntities, new CourseTitleComparator2(this));
                }


                CourseListAdapter adapter = new CourseListAdapter(fragment.mainActivity, fragment.courseList.getCourseList(), fragment.courseList.getType());
                // Any type other than Learning or NotLearn, including unknown values, is bound to
                // the learned list.
                if (fragment.courseList.getType() == StudyCourseStateEnum.Learning.getValue()) {
                    // The learning list gets no item click listener here. The other two lists get
                    // toast-only listeners.
                    fragment.learningList.setAdapter(adapter);
                } else if (fragment.courseList.getType() == StudyCourseStateEnum.NotLearn.getValue()) {
                    fragment.notLearnList.setAdapter(adapter);
                    fragment.notLearnList.setOnItemClickListener(new NotStartedClickListener(this));
                } else {
                    fragment.learnedList.setAdapter(adapter);
                    fragment.learnedList.setOnItemClickListener(new FinishedClickListener(this));
                }


                break;

        }
    }
}
