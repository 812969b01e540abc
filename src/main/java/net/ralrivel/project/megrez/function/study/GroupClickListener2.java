/*
 * Toggles the expanded flag of a tapped topic in the download list and refreshes the adapter held
 * by the CourseDownloadHandler's activity. It reports whether the click should be consumed.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;

class GroupClickListener2 implements ExpandableListView.OnGroupClickListener {
    final CourseDownloadHandler handler;
    final List<StudyCourseListDetailEntity> groups;


    GroupClickListener2(CourseDownloadHandler handler, List<StudyCourseListDetailEntity> groups) {
        this.handler = handler;
        this.groups = groups;
    }

    //group item click listener
    @Override
    public boolean onGroupClick(ExpandableListView v,
                                View itemView, int groupPosition, long id) {
        // groupPosition indexes the sorted list the adapter was built from, so both refer to the
        // same topic.
        StudyCourseListDetailEntity group = groups.get(groupPosition);
        boolean extend = group.isExtend();
        group.setExtend(!extend);
        // The flag is flipped before the refresh so the adapter redraws the group in its new
        // state.
        handler.activity.selectionAdapter.notifyDataSetChanged();//刷新使view生效
        //if the group has not children return true
        List<StudyCourseVideoListEntity> children = group.getVideoList();
        // Returns true for a topic with no videos, which consumes the click so ExpandableListView
        // does not try to expand it. With videos it returns false and normal expand or collapse
        // follows.
        return !(children != null && !children.isEmpty());
    }

}
