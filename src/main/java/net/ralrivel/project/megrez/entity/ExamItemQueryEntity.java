package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class ExamItemQueryEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String batchCode;
    private String subGradeLabel;
    private String remark;

    public String getBatchCode() {
        return batchCode;
    }

    public String getSubGradeLabel() {
        return subGradeLabel;
    }

    public String getRemark() {
        return remark;
    }
}
