/*
 * Serializable record of one play-history entry. It links a video to its course version, course
 * activity, assessment and resource, and holds a display name, a cover image, a video path and a
 * modification time. Progress is kept as three int values: videoLength, watchLength and watchSpot,
 * plus a historyPosition. Every field is stored as given through plain getters and setters, with
 * no checks and no relations between them.
 */
package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class PlayHistoryEntity implements Serializable {

    /**
     * Fixed serialization version for stored history entries.
     */
    private static final long serialVersionUID = 1L;

    private String assessmentId;

    private String courseActivityId;

    private String courseVersionId;

    private String courseVersionName;

    private String coverImage;

    /**
     * An int here, while StudyCourseAssessmentEntity and StudyCourseHistoryEntity hold
     * historyPosition as a long, so copying from those classes needs a narrowing cast that
     * overflows above Integer.MAX_VALUE.
     */
    private int historyPosition;

    /**
     * Kept as text, so no parsing or format check happens here; its format is whatever the source
     * supplies.
     */
    private String modifyTime;

    private String name;

    private String resourceId;

    private String videoId;

    /**
     * videoLength, watchLength and watchSpot are set independently, so nothing here keeps
     * watchSpot or watchLength within videoLength.
     */
    private int videoLength;

    private String videoPath;

    private int watchLength;

    private int watchSpot;

    public String getAssessmentId() {
        return assessmentId;
    }

    public String getCourseActivityId() {
        return courseActivityId;
    }

    public String getCourseVersionId() {
        return courseVersionId;
    }

    public String getCourseVersionName() {
        return courseVersionName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getHistoryPosition() {
        return historyPosition;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getWatchLength() {
        return watchLength;
    }

    public int getWatchSpot() {
        return watchSpot;
    }

    public void setAssessmentId(String assessmentId) {
        this.assessmentId = assessmentId;
    }

    public void setCourseActivityId(String courseActivityId) {
        this.courseActivityId = courseActivityId;
    }

    public void setCourseVersionId(String courseVersionId) {
        this.courseVersionId = courseVersionId;
    }

    public void setCourseVersionName(String courseVersionName) {
        this.courseVersionName = courseVersionName;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setHistoryPosition(int historyPosition) {
        this.historyPosition = historyPosition;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setWatchLength(int watchLength) {
        this.watchLength = watchLength;
    }

    public void setWatchSpot(int watchSpot) {
        this.watchSpot = watchSpot;
    }

}
