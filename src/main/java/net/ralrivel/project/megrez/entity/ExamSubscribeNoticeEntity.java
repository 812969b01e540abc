package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class ExamSubscribeNoticeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String returnCode;
    private ExamSearchBeginTimeEntity data;

    public String getReturnCode() {
        return returnCode;
    }

    public ExamSearchBeginTimeEntity getData() {
        return data;
    }
}
