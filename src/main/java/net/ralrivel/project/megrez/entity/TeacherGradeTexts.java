package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class TeacherGradeTexts implements Serializable {
    private static final long serialVersionUID = 1L;

    private String score;
    private String displayScore;
    private String comment;
    private String gradeTime;

    public String getScore() {
        return score;
    }

    public String getDisplayScore() {
        return displayScore;
    }

    public String getComment() {
        return comment;
    }

    public String getGradeTime() {
        return gradeTime;
    }
}
