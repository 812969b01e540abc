/*
 * One entry in a course's video list. It holds ids, the group and course it belongs to, local,
 * server and play paths, download states for the whole video and its m3u8 playlist with a ts
 * count, and watch progress. Two UI flags, checked and playing, sit on the same object. equals
 * identifies an entry by resourceId plus id only, so changing progress, states or flags never
 * changes which list element an entry matches.
 */
package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class StudyCourseVideoListEntity implements Serializable {
    /**
     * Entry id; together with resourceId it is the identity used by equals.
     */
    private String id;

    /** 课程名称 */
    private String courseName;
    /** 课程版本ID */
    private String courseVersionId;
    /**
     * length is stored separately from videoLength, and the class never relates the two.
     */
    private int length;

    /**
     * 组名称
     */
    private String groupName;
    /** localPath 本地路径 */
    private String localPath;
    /** 名称 */
    private String name;
    /** 用户id */
    private String userId;
    /** videoId 视频Id */
    private String videoId;
    /** videoPath 视频地址 */
    private String videoPath;
    /** videoUrl 视频播放地址 */
    private String videoUrl;
    /** m3u8下载状态 */
    private int m3u8DownloadState;
    /** ts总数 */
    private int tsCount;

    /**
     * 资源id
     */
    private String resourceId;
    /** 下载状态 */
    private int downloadState;

    /** 观看位置 */
    private int watchSpot;

    /** 观看时长 */
    private int watchLength;

    /** 视频时长 */
    private int videoLength;

    /** 是否选中 */
    private boolean checked;

    /** 是否播放中的视频 */
    private boolean playing;

    /**
     * Equality uses resourceId and id, unlike CourseCacheEntity, which uses resourceId and
     * courseVersionId. For example, entries with resourceId r1 and id 7 are equal even if one is
     * playing and checked while the other is not, but r1/7 and r1/8 are not equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEquals;
        if (this == o) {
            isEquals = true;
        } else if (o == null) {
            isEquals = false;
        } else if (!(o instanceof StudyCourseVideoListEntity)) {
            isEquals = false;
        } else {
            StudyCourseVideoListEntity entity = (StudyCourseVideoListEntity) o;
            // With equal resource ids the result is true only when the ids match as well. A null
            // id here throws when the resource ids match.
            if (!this.getResourceId().equals(entity.getResourceId()) || !this.getId().equals(entity.getId())) {
                isEquals = false;
            } else
                isEquals = true;
        }
        return isEquals;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseVersionId() {
        return courseVersionId;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public int getLength() {
        return length;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getM3u8DownloadState() {
        return m3u8DownloadState;
    }

    public String getName() {
        return name;
    }

    public String getResourceId() {
        return resourceId;
    }

    /**
     * Count of ts segments, stored unchecked next to m3u8DownloadState.
     */
    public int getTsCount() {
        return tsCount;
    }

    public String getUserId() {
        return userId;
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

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWatchLength() {
        return watchLength;
    }

    public int getWatchSpot() {
        return watchSpot;
    }

    /**
     * checked and playing are ordinary fields, not transient, so they are serialized with the rest
     * of the entry.
     */
    public boolean isChecked() {
        return checked;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseVersionId(String courseVersionId) {
        this.courseVersionId = courseVersionId;
    }

    /**
     * Overall download state, kept apart from m3u8DownloadState; the two are set independently.
     */
    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setM3u8DownloadState(int m3u8DownloadState) {
        this.m3u8DownloadState = m3u8DownloadState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setTsCount(int tsCount) {
        this.tsCount = tsCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWatchLength(int watchLength) {
        this.watchLength = watchLength;
    }

    /**
     * Watch position stored as an int, with nothing here limiting it to videoLength.
     */
    public void setWatchSpot(int watchSpot) {
        this.watchSpot = watchSpot;
    }

}
