/*
 * Keeps at most one chapter open: when a group expands, every other group is collapsed and its
 * extend flag cleared, then the adapter is refreshed once.
 */
package net.ralrivel.project.megrez.function.study;

import android.widget.ExpandableListView;

import java.util.List;

import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;

/**
 * 展开状态监听
 */
class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final List groups;
    final CourseInfoHandler owner;

    GroupExpandListener(CourseInfoHandler owner, List groups) {
        this.owner = owner;
        this.groups = groups;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // The loop bound comes from the adapter's group count while the entities come from groups,
        // so both must be the same list. The expanded group's own flag is left unchanged here.
        for (int i = 0; i < owner.activity.courseExpandAdapter.getGroupCount(); i++) {
            StudyCourseListDetailEntity detailEntity = (StudyCourseListDetailEntity) groups.get(i);
            if (groupPosition != i) {
                owner.activity.expandList.collapseGroup(i);
                detailEntity.setExtend(false);
            }

        }
        owner.activity.courseExpandAdapter.notifyDataSetChanged();

    }
}
