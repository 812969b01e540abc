/*
 * Handles a tap on a video row inside an expanded course group. It looks up the video by group and
 * child position in the shared course list, then asks the study detail screen to save the history,
 * remember the resource id, start playback and mark the entry as playing.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;

/**
 * 课程组子元素点击事件监听
 *
 */

class CourseChildClickListener implements ExpandableListView.OnChildClickListener {

    /**
     * Both lists are kept by reference, so later changes to them show up in the next lookup.
     */
    CourseChildClickListener(ActivityStudyDetail activityStudyDetail, List courseList, List videoList) {
        this.studyDetail = activityStudyDetail;
        this.courseList = courseList;
        this.videoList = videoList;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The group position indexes courseList and the child position indexes that group's video
        // list, so each entry must be a StudyCourseListDetailEntity whose video list is non-null.
        StudyCourseVideoListEntity video =
                ((StudyCourseListDetailEntity) courseList.get(groupPosition)).getVideoList().get(childPosition);
        // 保存播放历史
        studyDetail.requestAssessment(studyDetail.courseVersionId, video.getId(), video.getResourceId());
        // 保存当前视频的资源id
        studyDetail.resourceId = video.getResourceId();
        // 播放视频
        studyDetail.startVideo(studyDetail.courseVersionId, video.getResourceId(), video.getId(), video.getVideoPath(), video.getName(), video.getWatchSpot() * 1000);
        // 标记已播放的章节和课程
        studyDetail.markPlaying(videoList, courseList, video.getId(), true);
        // Returning false reports the click as not consumed, so the list view still runs its
        // default child-click handling.
        return false;
    }

    final ActivityStudyDetail studyDetail;
    final List courseList;
    final List videoList;
}
