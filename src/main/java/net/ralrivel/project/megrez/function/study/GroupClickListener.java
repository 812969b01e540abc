/*
 * Flips a chapter's extend flag on each tap and refreshes the chapter adapter, so the row can
 * redraw its state.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;

/**
 * 行级点击监听
 */
class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final List groups;
    final CourseInfoHandler owner;

    GroupClickListener(CourseInfoHandler owner, List groups) {
        this.owner = owner;
        this.groups = groups;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        StudyCourseListDetailEntity detailEntity = (StudyCourseListDetailEntity) groups.get(groupPosition);
        detailEntity.setExtend(!detailEntity.isExtend());
        owner.activity.courseExpandAdapter.notifyDataSetChanged();
        List<StudyCourseVideoListEntity> videoListEntities = detailEntity.getVideoList();
        // Returning true consumes the click, so a chapter whose video list is null or empty never
        // expands. Chapters that have videos fall through to the list's default expand and
        // collapse.
        return videoListEntities == null || videoListEntities.isEmpty();
    }
}
