/*
 * Handles a tap on a root-level video. It marks the video as playing in the shared lists, asks the
 * activity to load the video's assessment, starts playback and records the resource id on the
 * activity. The lists are the same instances the video adapter holds.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.List;

import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.function.study.adapter.VideoItemClickListener;

class StudyVideoSelector implements VideoItemClickListener {
	final List videoList;
	final List chapterList;
	final CourseInfoHandler2 owner;

	StudyVideoSelector( CourseInfoHandler2 owner, List videoList, List chapterList ) {
		this.owner = owner;
		this.videoList = videoList;
		this.chapterList = chapterList;
	}

	@Override
	public void onVideoClick(int index, String videoId) {
		this.owner.activity.markPlayingVideo(this.videoList, this.chapterList, videoId, true);
		// index picks the entity from videoList, while videoId is used only for marking, so both
		// must refer to the same row.
		StudyCourseVideoListEntity video = (StudyCourseVideoListEntity) this.videoList.get(index);
		//加载是否有作业
		this.owner.activity.loadAssessmentId(this.owner.activity.courseVersionId, video.getId(), video.getResourceId());
		//播放视频
		this.owner.activity.startVideoPlayback(this.owner.activity.courseVersionId, video.getResourceId(), video.getId(), video.getVideoPath(), video.getName(), video.getWatchSpot() * 1000);
		// resourceId is stored only after playback is requested; the start position passed above
		// is the watch spot times 1000, so 45 becomes 45000.
		this.owner.activity.resourceId = video.getResourceId();
	}
}
