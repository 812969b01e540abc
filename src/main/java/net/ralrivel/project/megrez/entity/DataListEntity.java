package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.List;

public class DataListEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String examDate;
    private List<BoutListEntity> boutList;

    public String getExamDate() {
        return examDate;
    }

    public List<BoutListEntity> getBoutList() {
        return boutList;
    }
}
