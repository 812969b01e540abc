/*
 * Keeps only the newly expanded course group open. When a group expands, every other group is
 * collapsed in the list view and its expanded flag is cleared in the model, then the adapter is
 * refreshed once.
 */
package net.ralrivel.project.megrez.function.study;

import android.widget.ExpandableListView;

import java.util.List;

import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;

/**
 * 课程组展开事件监听
 *
 */

class CourseGroupExpandListener2 implements ExpandableListView.OnGroupExpandListener {
    CourseGroupExpandListener2(ActivityStudyDetail activityStudyDetail, List courseList) {
        this.studyDetail = activityStudyDetail;
        this.courseList = courseList;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // The loop is bounded by the adapter's group count but indexes courseList, so both must
        // have the same size.
        for (int i = 0; i < studyDetail.courseListAdapter.getGroupCount(); i++) {
            StudyCourseListDetailEntity group = (StudyCourseListDetailEntity) courseList.get(i);

            if (groupPosition != i) {
                // 关闭其他分组
                studyDetail.courseExpandList.collapseGroup(i);
                group.setExtend(false);
            }
        }

        // A single refresh after the loop rather than one per collapsed group.
        studyDetail.courseListAdapter.notifyDataSetChanged();
    }

    final ActivityStudyDetail studyDetail;
    final List courseList;
}
