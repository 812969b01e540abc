package net.ralrivel.project.megrez.entity;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class NonDegreeDataEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private CurrentProjectEntity currentProject;

    public CurrentProjectEntity getCurrentProject() {
        return currentProject;
    }
}
