package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.List;

public class BoutListEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String examBoutName;
    private String examDateTime;
    private List<ExamArrangeListEntity> examArrangeList;

    public String getExamBoutName() {
        return examBoutName;
    }

    public String getExamDateTime() {
        return examDateTime;
    }

    public List<ExamArrangeListEntity> getExamArrangeList() {
        return examArrangeList;
    }
}
