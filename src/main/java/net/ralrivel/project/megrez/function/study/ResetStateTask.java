/*
 * Runnable that zeroes the activity's retry count and then calls waitAndPlay with the stored
 * course version, resource, video id, path and name.
 */
package net.ralrivel.project.megrez.function.study;

/**
 * 功能描述：重置状态任务
 */
class ResetStateTask implements Runnable{
    final ActivityStudyDetail2 activity;
    final String courseVersionId;
    final String resourceId;
    final String videoId;
    final  String videoPath;
    final String videoName;

    ResetStateTask(ActivityStudyDetail2 studyDetail2, String courseVersionId, String resourceId, String videoId, String videoPath,String videoName) {
        activity = studyDetail2;
        this.courseVersionId = courseVersionId;
        this.resourceId = resourceId;
        this.videoId = videoId;
        this.videoPath = videoPath;
        this.videoName = videoName;
    }

    @Override
    public void run() {

        // retryCount is reset before waitAndPlay, so that call starts with a count of 0.
        activity.retryCount = 0;
        activity.waitAndPlay(courseVersionId,resourceId,videoId,videoPath,videoName);
    }
}
