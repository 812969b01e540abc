package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class QueryCourseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String course;
    private String grades;

    public String getCourse() {
        return course;
    }

    public String getGrades() {
        return grades;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }
}
