/*
 * Keeps at most one chapter open: when a group expands, every other group is collapsed and its
 * expanded flag cleared, then the adapter redraws.
 */
package net.ralrivel.project.megrez.function.study;

import android.widget.ExpandableListView;

import java.util.List;

import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;

/**
 * 只有一章节被展开显示
 */
class CourseGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final CourseInfoHandler2 handler;
    final List                 courseList;

    CourseGroupExpandListener(CourseInfoHandler2 courseinfohandler, List list) {
        this.handler = courseinfohandler;
        this.courseList = list;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // The loop runs to the adapter's group count and indexes courseList with it, so the list
        // needs at least that many entries; the expanding group's own flag is left untouched.
        for (int i = 0; i < this.handler.activity.chapterAdapter.getGroupCount(); i++) {
            StudyCourseListDetailEntity courseDetail = (StudyCourseListDetailEntity) courseList.get(i);
            if (groupPosition != i) {
                this.handler.activity.expandableListView.collapseGroup(i);
                courseDetail.setExtend(false);
            }
        }
        this.handler.activity.chapterAdapter.notifyDataSetChanged();
    }
}
