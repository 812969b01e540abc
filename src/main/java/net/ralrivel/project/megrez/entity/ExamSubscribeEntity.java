package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.List;

public class ExamSubscribeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String returnCode;
    private String returnMessage;
    private String examBatchCode;
    private List<DataListEntity> dataList;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public String getExamBatchCode() {
        return examBatchCode;
    }

    public List<DataListEntity> getDataList() {
        return dataList;
    }
}
