package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class StudyVideoTSEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId;
    private String resourceId;
    private String courseVersionId;
    private String videoId;
    private String tsName;
    private long tsSize;
    private String tsLocalFullPath;
    private int downloadState;

    public String getUserId() {
        return userId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getCourseVersionId() {
        return courseVersionId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTsName() {
        return tsName;
    }

    public long getTsSize() {
        return tsSize;
    }

    public String getTsLocalFullPath() {
        return tsLocalFullPath;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setCourseVersionId(String courseVersionId) {
        this.courseVersionId = courseVersionId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setTsName(String tsName) {
        this.tsName = tsName;
    }

    public void setTsSize(long tsSize) {
        this.tsSize = tsSize;
    }

    public void setTsLocalFullPath(String tsLocalFullPath) {
        this.tsLocalFullPath = tsLocalFullPath;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }
}
