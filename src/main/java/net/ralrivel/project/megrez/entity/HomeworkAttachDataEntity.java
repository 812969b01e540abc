package net.ralrivel.project.megrez.entity;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class HomeworkAttachDataEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;
}
