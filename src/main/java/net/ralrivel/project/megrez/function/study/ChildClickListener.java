/*
 * Handles a tap on a video row inside a chapter of the expandable course list. It looks up the
 * tapped video by group and child position, asks the activity to fetch its assessment id and
 * starts playback. It then records the resource id and refreshes which row shows as playing. Both
 * lists come from CourseInfoHandler: groups holds the sorted non-virtual chapters, and videos
 * holds the flat list built from virtual chapters.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;

    /**
     * 子级点击监听
     */
    class ChildClickListener implements ExpandableListView.OnChildClickListener {
        final List groups;
        final List videos;
        final CourseInfoHandler owner;

        ChildClickListener(CourseInfoHandler owner, List groups, List videos) {
            this.owner = owner;
            this.groups = groups;
            this.videos = videos;
        }

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // Positions index groups directly, so this must be the same list, in the same sorted
            // order, that the expandable adapter shows.
            StudyCourseListDetailEntity detailEntity = (StudyCourseListDetailEntity) groups.get(groupPosition);
            List<StudyCourseVideoListEntity> videoListEntities = detailEntity.getVideoList();
            StudyCourseVideoListEntity courseVideoEntity = videoListEntities.get(childPosition);
            owner.activity.loadAssessmentId(owner.activity.courseVersionId, courseVideoEntity.getId(), courseVideoEntity.getResourceId());
            // The stored watch spot is multiplied by 1000 before it goes to startPlayVideo, so a
            // watch spot of 90 becomes 90000.
            owner.activity.startPlayVideo(owner.activity.courseVersionId, courseVideoEntity.getResourceId(), courseVideoEntity.getId(), courseVideoEntity.getVideoPath(), courseVideoEntity.getName(), courseVideoEntity.getWatchSpot() * 1000);
            owner.activity.resourceId = courseVideoEntity.getResourceId();
            owner.activity.updatePlayingState(videos, groups, courseVideoEntity.getId(), true);
            // Returning false leaves the click unconsumed, so the ExpandableListView's own
            // child-click handling still runs.
            return false;
        }
    }
