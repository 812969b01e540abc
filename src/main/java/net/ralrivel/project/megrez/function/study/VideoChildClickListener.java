/*
 * Starts a chosen video when its row under a chapter is tapped. It asks the activity for the
 * video's assessment id, begins playback from the saved position, records the resource id and
 * highlights the video as playing.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;

class VideoChildClickListener implements ExpandableListView.OnChildClickListener {
    final CourseInfoHandler2 handler;
    final List                 courseList;
    final List                 sourceList;

    VideoChildClickListener(CourseInfoHandler2 courseinfohandler, List list,
            List list1) {
        this.handler = courseinfohandler;
        this.courseList = list;
        this.sourceList = list1;

    }

    /**
     * 点击二级目录触发的方法
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {

        // 播放开始各种初始化
        StudyCourseVideoListEntity selectedVideo = ((StudyCourseListDetailEntity) courseList.get(groupPosition))
                .getVideoList().get(childPosition);
        // Both positions index courseList and that chapter's video list directly, so the two lists
        // must follow the adapter's order.
        this.handler.activity.loadAssessmentId(this.handler.activity.courseVersionId,
                selectedVideo.getId(), selectedVideo.getResourceId());
        // The stored watch spot is multiplied by 1000 for the start position, so a spot of 90
        // starts at 90000; resourceId is assigned only after playback begins, and the upload
        // handler later reads it.
        this.handler.activity.startVideoPlayback(this.handler.activity.courseVersionId,
                selectedVideo.getResourceId(), selectedVideo.getId(),
                selectedVideo.getVideoPath(), selectedVideo.getName(),
                selectedVideo.getWatchSpot() * 1000);
        this.handler.activity.resourceId = selectedVideo.getResourceId();
        this.handler.activity.markPlayingVideo(sourceList, courseList,
                selectedVideo.getId(), true);
        return false;
    }
}
