package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.List;

public class TermCourseListEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String termName;
    private List<CourseInfoEntity> courseInfoList;

    public String getTermName() {
        return termName;
    }

    public List<CourseInfoEntity> getCourseInfoList() {
        return courseInfoList;
    }
}
