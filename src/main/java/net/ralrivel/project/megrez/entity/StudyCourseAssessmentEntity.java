/*
 * Serializable record tying a user's watch progress on one video to an assessment, course version
 * and resource. It holds the last position as a long and the watched length as an int, with plain
 * accessors. No serialVersionUID is declared, so Java derives one from the class shape, and adding
 * or removing fields makes older serialized copies unreadable.
 */
package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class StudyCourseAssessmentEntity implements Serializable {
    /**
     * Assessment id, stored alongside the video and resource ids without any check that they
     * belong together.
     */
    private String assessmentId;
    /** 课程版本Id */
    private String courseVersionId;
    /** 上次观看位置 */
    private long historyPosition;
    /** 资源id */
    private String resourceId;
    /** 用户id */
    private String userId;
    /** 视频Id */
    private String videoId;
    /** 观看时长 */
    private int watchLength;

    public String getAssessmentId() {
        return assessmentId;
    }

    public String getCourseVersionId() {
        return courseVersionId;
    }

    /**
     * Returned as a long, while getWatchLength returns an int; the two are independent values, and
     * this class relates neither one to the other.
     */
    public long getHistoryPosition() {
        return historyPosition;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getWatchLength() {
        return watchLength;
    }

    public void setAssessmentId(String assessmentId) {
        this.assessmentId = assessmentId;
    }

    public void setCourseVersionId(String courseVersionId) {
        this.courseVersionId = courseVersionId;
    }

    public void setHistoryPosition(long historyPosition) {
        this.historyPosition = historyPosition;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setWatchLength(int watchLength) {
        this.watchLength = watchLength;
    }
    

}
