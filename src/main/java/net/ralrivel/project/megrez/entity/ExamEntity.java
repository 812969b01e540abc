package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class ExamEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String assessmentId;
    private String resourceId;
    private int state;
    private double score;
    private int retryTime;
    private int commitNum;
    private String examStart;
    private String examEnd;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAssessmentId() {
        return assessmentId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getState() {
        return state;
    }

    public double getScore() {
        return score;
    }

    public int getRetryTime() {
        return retryTime;
    }

    public int getCommitNum() {
        return commitNum;
    }

    public String getExamStart() {
        return examStart;
    }

    public String getExamEnd() {
        return examEnd;
    }
}
