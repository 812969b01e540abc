package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.List;

public class CourseInfoListEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String batchName;
    private double graduationTotalCredit;
    private String levelName;
    private String specialtyName;
    private List<TermCourseListEntity> termCourseList;

    public String getBatchName() {
        return batchName;
    }

    public double getGraduationTotalCredit() {
        return graduationTotalCredit;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public List<TermCourseListEntity> getTermCourseList() {
        return termCourseList;
    }
}
