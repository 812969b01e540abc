package net.ralrivel.project.megrez.entity;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class OtsExamListEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private List<OtsArrangementEntity> arrangements;

    public List<OtsArrangementEntity> getArrangements() {
        return arrangements;
    }
}
