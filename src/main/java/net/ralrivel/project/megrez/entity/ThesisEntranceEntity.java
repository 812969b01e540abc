package net.ralrivel.project.megrez.entity;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class ThesisEntranceEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private int state;
    private String headMessage;
    private String middleMessage;
    private String batchCode;
    private String startTime;
    private String endTime;
    private String studentNumber;
    private List<ThesisEntity> paperList;

    public int getState() {
        return state;
    }

    public String getHeadMessage() {
        return headMessage;
    }

    public String getMiddleMessage() {
        return middleMessage;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public List<ThesisEntity> getPaperList() {
        return paperList;
    }
}
