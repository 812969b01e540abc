package net.ralrivel.project.megrez.entity;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class ExamQueryListEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private List<ExamQueryEntity> dataList;

    public List<ExamQueryEntity> getDataList() {
        return dataList;
    }
}
