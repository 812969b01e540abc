package net.ralrivel.project.megrez.entity;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class StudyCourseInfoDetailEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private String courseName;
    private String courseSummary;
    private List<StudyCourseTeacherListEntity> teacherList;
    private List<StudyCourseListDetailEntity> topicList;
    private StudyCourseVideoListEntity recentVideo;
    private int courseWatchLength;
    private int requiredVideoLength;

    public String getCourseName() {
        return courseName;
    }

    public String getCourseSummary() {
        return courseSummary;
    }

    public List<StudyCourseTeacherListEntity> getTeacherList() {
        return teacherList;
    }

    public List<StudyCourseListDetailEntity> getTopicList() {
        return topicList;
    }

    public StudyCourseVideoListEntity getRecentVideo() {
        return recentVideo;
    }

    public int getCourseWatchLength() {
        return courseWatchLength;
    }

    public int getRequiredVideoLength() {
        return requiredVideoLength;
    }
}
