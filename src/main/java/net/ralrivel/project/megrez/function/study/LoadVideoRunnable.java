/*
 * Restarts video loading with a fresh retry budget. It sets the screen's retry counter to zero,
 * then calls its retry-play method with the stored ids, path and name.
 */
package net.ralrivel.project.megrez.function.study;

class LoadVideoRunnable implements Runnable {
    public void run() {
        // The reset comes first so the retry call sees a count of zero.
        studyDetail.retryCount = 0;
        studyDetail.retryPlay(courseVersionId, resourceId, videoId, videoPath, videoName);
    }

    LoadVideoRunnable(ActivityStudyDetail activityStudyDetail, String courseVersionId, String resourceId, String videoId, String videoPath, String videoName) {
        this.studyDetail = activityStudyDetail;
        this.courseVersionId = courseVersionId;
        this.resourceId = resourceId;
        this.videoId = videoId;
        this.videoPath = videoPath;
        this.videoName = videoName;
    }

    final ActivityStudyDetail studyDetail;
    final String              courseVersionId;
    final String              resourceId;
    final String              videoId;
    final String              videoPath;
    final String              videoName;
}
