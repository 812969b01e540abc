/*
 * Flips a course group's own expanded flag on every header tap and refreshes the adapter. The
 * return value then decides whether the ExpandableListView may open or close the group, and groups
 * with no videos swallow the tap.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;

/**
 * 课程组点击事件监听（点击视频列表时用于打开视频列表）
 *
 */
class CourseGroupClickListener2 implements ExpandableListView.OnGroupClickListener {
    CourseGroupClickListener2(ActivityStudyDetail activityStudyDetail, List courseList) {
        this.studyDetail = activityStudyDetail;
        this.courseList = courseList;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        StudyCourseListDetailEntity group = (StudyCourseListDetailEntity) courseList.get(groupPosition);
        boolean extend = group.isExtend();
        // The flag flips before the empty check, so it changes on every tap whatever value is
        // returned.
        group.setExtend(!extend);
        studyDetail.courseListAdapter.notifyDataSetChanged();
        List<StudyCourseVideoListEntity> videos = group.getVideoList();

        // Returning true marks the click as handled, so the list view neither expands nor
        // collapses a group without videos; false lets it do so.
        if (videos == null || videos.isEmpty()) {
            return true;
        }

        return false;
    }

    final ActivityStudyDetail studyDetail;
    final List courseList;
}
