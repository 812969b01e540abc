/*
 * Restarts playback of one video on the activity: it sets the activity's retryCount to zero, then
 * calls waitForPlayerAndPlay with the course version, resource, video id, path and name it was
 * built with.
 */
package net.ralrivel.project.megrez.function.study;

class RefreshStudyTask implements Runnable {
	final ActivityStudyDetail3 activity;
	final String courseVersionId;
	final String resourceId;
	final String videoId;
	final String videoPath;
	final String videoName;
	
	RefreshStudyTask(ActivityStudyDetail3 activity,String courseVersionId, String resourceId,
			String videoId, String videoPath, String videoName) {
		this.activity = activity;
		this.courseVersionId = courseVersionId;
		this.resourceId = resourceId;
		this.videoId = videoId;
		this.videoPath = videoPath;
		this.videoName = videoName;
	}

	@Override
	public void run() {
		activity.retryCount = 0;
		activity.waitForPlayerAndPlay(courseVersionId, resourceId, videoId, videoPath, videoName);
	}
}
