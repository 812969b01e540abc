/*
 * Handles a tap in the flat video list. It refreshes the playing state across both the flat list
 * and the chapters, then fetches the assessment id. It then starts playback from the stored watch
 * spot times 1000 and records the resource id on the activity.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.List;

import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.function.study.adapter.VideoItemClickListener;

class VideoSelectCallback implements VideoItemClickListener {
    final List videos;
    final List groups;
    final CourseInfoHandler owner;

    VideoSelectCallback(CourseInfoHandler owner, List videos, List groups) {
        this.owner = owner;
        this.videos = videos;
        this.groups = groups;
    }

    @Override
    public void onVideoClick(int position, String videoId) {
        // Playing state is keyed by the videoId the adapter reports, while everything after uses
        // the entity taken from videos by position, so both must point at the same item.
        owner.activity.updatePlayingState(videos, groups, videoId, true);
        StudyCourseVideoListEntity entity = (StudyCourseVideoListEntity) videos.get(position);
        owner.activity.loadAssessmentId(owner.activity.courseVersionId, entity.getId(), entity.getResourceId());
        owner.activity.startPlayVideo(owner.activity.courseVersionId, entity.getResourceId(), entity.getId(), entity.getVideoPath(), entity.getName(), entity.getWatchSpot() * 1000);
        owner.activity.resourceId = entity.getResourceId();
    }
}
