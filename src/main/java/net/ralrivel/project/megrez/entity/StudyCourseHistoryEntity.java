/*
 * Serializable play-history record for one user and video: course name and version, resource and
 * video ids, cover URL, local m3u8 path and play URL. It also tracks progress (duration,
 * historyPosition, watchLength), a playDate string, a syncState and a watched value. Every field
 * is a plain property with no checks, so callers decide what each state value means.
 */
package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class StudyCourseHistoryEntity implements Serializable {

    /**
     * Record id, stored as given; no equals is defined, so two records with the same id are still
     * different objects to collections.
     */
    private String id;

    /** 课程名称 */
    private String courseName;
    /** 课程版本ID */
    private String courseVersionId;

    /**
     * 观看时间
     */
    private long duration;

    /** 上次观看位置 */
    private long historyPosition;

    /**
     * 封面地址
     */
    private String imgUrl;

    /** 本地地址 */
    private String m3u8Path;

    /** 视频名称 */
    private String name;

    /**
     * Play date kept as text, with no parsing or format check.
     */
    private String playDate;

    /** 视频资源ID */
    private String resourceId;

    /**
     * Sync state as a bare int, with its values defined by callers.
     */
    private int syncState;

    /** 用户id */
    private String userId;

    /** videoId 视频Id */
    private String videoId;

    /**
     * 视频播放地址
     */
    private String videoUrl;

    /**
     * 已经观看时长
     */
    private int watchLength;

    /**
     * Watched marker stored as an int, not a boolean, so callers may use values other than 0 and
     * 1.
     */
    private int watched;

    public String getCourseName() {
        return courseName;
    }

    public String getCourseVersionId() {
        return courseVersionId;
    }

    /**
     * duration and historyPosition are longs, while watchLength is an int; converting between them
     * needs a cast that overflows above Integer.MAX_VALUE.
     */
    public long getDuration() {
        return duration;
    }

    public long getHistoryPosition() {
        return historyPosition;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getM3u8Path() {
        return m3u8Path;
    }

    public String getName() {
        return name;
    }

    public String getPlayDate() {
        return playDate;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getSyncState() {
        return syncState;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWatchLength() {
        return watchLength;
    }

    public int getWatched() {
        return watched;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseVersionId(String courseVersionId) {
        this.courseVersionId = courseVersionId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHistoryPosition(long historyPosition) {
        this.historyPosition = historyPosition;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setM3u8Path(String m3u8Path) {
        this.m3u8Path = m3u8Path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWatchLength(int watchLength) {
        this.watchLength = watchLength;
    }

    public void setWatched(int watched) {
        this.watched = watched;
    }

}
