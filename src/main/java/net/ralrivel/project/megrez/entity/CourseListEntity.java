package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class CourseListEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String courseVersionId;
    private String courseVersionName;
    private String courseImgPath;
    private String credit;
    private int courseType;

    public String getCourseVersionId() {
        return courseVersionId;
    }

    public String getCourseVersionName() {
        return courseVersionName;
    }

    public String getCourseImgPath() {
        return courseImgPath;
    }

    public String getCredit() {
        return credit;
    }

    public int getCourseType() {
        return courseType;
    }
}
