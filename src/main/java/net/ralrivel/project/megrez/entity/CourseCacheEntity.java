/*
 * Serializable record of one cached course video: course and resource ids, video id, name and
 * URLs, local and server paths, size, download and cache states, and a checkbox flag. equals
 * identifies a cached entry by resourceId plus courseVersionId alone. Because of that, list
 * lookups such as contains, indexOf or remove find an entry even when its paths, states or flag
 * differ. Other fields are stored as given, with no checks.
 */
package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class CourseCacheEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    /**
     * 课程名称
     */
    private String courseName;

    /**
     * 课程版本id
     */
    private String courseVersionId;

    /**
     * 资源id
     */
    private String resourceId;

    /**
     * 视频id
     */
    private String videoId;

    /**
     * 视频名称
     */
    private String videoName;

    /**
     * 视频Url地址
     */
    private String videoUrl;

    /**
     * 视频本地路径
     */
    private String localPath;

    /**
     * 视频服务器存储路径
     */
    private String videoPath;

    /**
     * 下载状态
     */
    private int downloadState;

    /**
     * 缓存状态
     */
    private int cacheState;

    /**
     * 文件大小
     */
    private String size;

    /**
     * 复选状态
     */
    private boolean isChecked;


    /**
     * Download state for the m3u8 playlist, kept apart from downloadState; both are plain ints
     * whose values are set by callers.
     */
    private int m3u8DownloadState;

    /**
     * Count of ts segments for this video, stored as given with no range check.
     */
    private int tsCount;
    
    public int getDownloadState() {
        return downloadState;
    }

    public String getId() {
        return id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getTsCount() {
        return tsCount;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setTsCount(int tsCount) {
        this.tsCount = tsCount;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getCacheState() {
        return cacheState;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseVersionId() {
        return courseVersionId;
    }

    public String getSize() {
        return size;
    }

    public void setCacheState(int cacheState) {
        this.cacheState = cacheState;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseVersionId(String courseVersionId) {
        this.courseVersionId = courseVersionId;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getM3u8DownloadState() {
        return m3u8DownloadState;
    }

    public void setM3u8DownloadState(int m3u8DownloadState) {
        this.m3u8DownloadState = m3u8DownloadState;
    }

    /**
     * Backs a selection checkbox; the flag is an ordinary field, so it is serialized along with
     * the rest.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Two entries are equal when both resourceId and courseVersionId match; videoId, paths, size
     * and states are ignored. For example, entries with resourceId r1 and courseVersionId v1 but
     * different localPath values are equal, while r1/v1 and r1/v2 are not.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEquals;
        if (this == o) {
            isEquals = true;
        } else if (o == null) {
            isEquals = false;
        } else if (!(o instanceof CourseCacheEntity)) {
            isEquals = false;
        } else {
            CourseCacheEntity entity = (CourseCacheEntity) o;
            // resourceId is compared first and courseVersionId second, each by calling equals on
            // this object's value; a null in either field on this side throws NullPointerException
            // instead of returning false.
            if (this.getResourceId().equals(entity.getResourceId()) && this.courseVersionId.equals(entity.getCourseVersionId())) {
                isEquals = true;
            } else
                isEquals = false;
        }
        return isEquals;
    }


}
