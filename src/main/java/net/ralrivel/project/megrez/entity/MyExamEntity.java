package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.List;

public class MyExamEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String examDate;
    private String examBatchCode;
    private List<ExamRoomListEntity> examRoomList;

    public String getExamDate() {
        return examDate;
    }

    public String getExamBatchCode() {
        return examBatchCode;
    }

    public List<ExamRoomListEntity> getExamRoomList() {
        return examRoomList;
    }
}
