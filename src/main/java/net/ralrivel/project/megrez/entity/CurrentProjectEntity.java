package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.List;

public class CurrentProjectEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String startDate;
    private String endDate;
    private String assessmentContext;
    private String progressContext;
    private String displayScore;
    private float progress;
    private String executeStateName;
    private List<CourseListEntity> courseList;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getAssessmentContext() {
        return assessmentContext;
    }

    public String getProgressContext() {
        return progressContext;
    }

    public String getDisplayScore() {
        return displayScore;
    }

    public float getProgress() {
        return progress;
    }

    public String getExecuteStateName() {
        return executeStateName;
    }

    public List<CourseListEntity> getCourseList() {
        return courseList;
    }
}
