package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class ExamRoomListEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String examDate;
    private String examBoutName;
    private String examStartAndEndTime;
    private String courseResourceName;
    private String examPlaceAddress;
    private String classRoomName;
    private String seatNo;
    private String examType;
    private String remark;

    public String getExamDate() {
        return examDate;
    }

    public String getExamBoutName() {
        return examBoutName;
    }

    public String getExamStartAndEndTime() {
        return examStartAndEndTime;
    }

    public String getCourseResourceName() {
        return courseResourceName;
    }

    public String getExamPlaceAddress() {
        return examPlaceAddress;
    }

    public String getClassRoomName() {
        return classRoomName;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public String getExamType() {
        return examType;
    }

    public String getRemark() {
        return remark;
    }
}
