package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class ExamArrangeListEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String courseResourceID;
    private String courseResourceName;
    private String examBatchID;
    private String examBoutID;
    private String examBoutName;
    private String examDate;
    private String examDateTime;
    private String examType;
    private int isCheck;
    private String remark;
    private String stationID;
    private String studentID;

    public String getCourseResourceID() {
        return courseResourceID;
    }

    public String getCourseResourceName() {
        return courseResourceName;
    }

    public String getExamBatchID() {
        return examBatchID;
    }

    public String getExamBoutID() {
        return examBoutID;
    }

    public String getExamBoutName() {
        return examBoutName;
    }

    public String getExamDate() {
        return examDate;
    }

    public String getExamDateTime() {
        return examDateTime;
    }

    public String getExamType() {
        return examType;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public String getRemark() {
        return remark;
    }

    public String getStationID() {
        return stationID;
    }

    public String getStudentID() {
        return studentID;
    }
}
