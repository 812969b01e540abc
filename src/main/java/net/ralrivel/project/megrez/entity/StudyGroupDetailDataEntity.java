package net.ralrivel.project.megrez.entity;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class StudyGroupDetailDataEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private List<StudyGroupDetailUserEntity> managerList;
    private List<StudyGroupDetailUserEntity> studentList;

    public List<StudyGroupDetailUserEntity> getManagerList() {
        return managerList;
    }

    public List<StudyGroupDetailUserEntity> getStudentList() {
        return studentList;
    }
}
