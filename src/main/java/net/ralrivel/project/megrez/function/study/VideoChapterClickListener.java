/*
 * Handles a tap on a chapter in the flat video list. It first marks the tapped id as playing, then
 * saves the history, stores the resource id and starts playback from the entry at the given
 * position. The id used for marking comes from the callback, not from the entry.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.List;

import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.function.study.adapter.VideoItemClickListener;

/**
 * 视频点击事件
 *
 */
class VideoChapterClickListener implements VideoItemClickListener {

    VideoChapterClickListener(ActivityStudyDetail activityStudyDetail, List videoList, List courseList) {
        this.studyDetail = activityStudyDetail;
        this.videoList = videoList;
        this.courseList = courseList;
    }

    @Override
    public void onVideoClick(int position, String id) {
        // 标记已播放的章节和课程
        studyDetail.markPlaying(videoList, courseList, id, true);
        // The position indexes videoList, so this must be the same list the adapter shows.
        StudyCourseVideoListEntity video = (StudyCourseVideoListEntity) videoList.get(position);
        // 保存播放历史
        studyDetail.requestAssessment(studyDetail.courseVersionId, video.getId(), video.getResourceId());
        // 保存当前视频的资源id
        studyDetail.resourceId = video.getResourceId();
        // 开始播放视频
        studyDetail.startVideo(studyDetail.courseVersionId, video.getResourceId(), video.getId(), video.getVideoPath(), video.getName(), video.getWatchSpot() * 1000);
    }

    final ActivityStudyDetail studyDetail;
    final List videoList;
    final List courseList;
}
