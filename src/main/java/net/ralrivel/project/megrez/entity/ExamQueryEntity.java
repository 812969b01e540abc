package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.List;

public class ExamQueryEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String courseName;
    private String gradeLabel;
    private List<ExamItemQueryEntity> detailList;

    public String getCourseName() {
        return courseName;
    }

    public String getGradeLabel() {
        return gradeLabel;
    }

    public List<ExamItemQueryEntity> getDetailList() {
        return detailList;
    }
}
