package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class UserHomeWrokListEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String homeworkId;
    private String activityId;
    private String activityName;
    private String courseActivityId;
    private String courseTopicId;
    private String assessmentStateLabel;
    private String displayScore;
    private String helpTip;

    public String getHomeworkId() {
        return homeworkId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getCourseActivityId() {
        return courseActivityId;
    }

    public String getCourseTopicId() {
        return courseTopicId;
    }

    public String getAssessmentStateLabel() {
        return assessmentStateLabel;
    }

    public String getDisplayScore() {
        return displayScore;
    }

    public String getHelpTip() {
        return helpTip;
    }
}
