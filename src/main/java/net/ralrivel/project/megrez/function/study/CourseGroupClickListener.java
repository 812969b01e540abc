/*
 * Toggles a chapter's expanded flag when its header is tapped, and lets the list expand the
 * chapter only when it has videos.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;

class CourseGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CourseInfoHandler2 handler;
    final List                 courseList;

    CourseGroupClickListener(CourseInfoHandler2 courseinfohandler, List list) {
        this.handler = courseinfohandler;
        this.courseList = list;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
        // courseList must hold StudyCourseListDetailEntity items in the adapter's group order,
        // since the group position indexes it directly.
        StudyCourseListDetailEntity courseDetail = (StudyCourseListDetailEntity) courseList.get(groupPosition);
        courseDetail.setExtend(!courseDetail.isExtend()); // 修改当前组的展开状态
        this.handler.activity.chapterAdapter.notifyDataSetChanged();
        List<StudyCourseVideoListEntity> videoList = courseDetail.getVideoList();
        // Returning true consumes the click, so a chapter with a null or empty video list never
        // expands; false lets ExpandableListView expand or collapse as usual.
        if (videoList == null || videoList.isEmpty()) {
            return true;// 屏蔽展开事件
        } else {
            return false; // 展开响应组事件
        }
    }
}
