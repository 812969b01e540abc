package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class CourseInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private int courseType;
    private String credit;
    private String score;
    private String scoreStatus;

    public String getTitle() {
        return title;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getCredit() {
        return credit;
    }

    public String getScore() {
        return score;
    }

    public String getScoreStatus() {
        return scoreStatus;
    }
}
