package net.ralrivel.project.megrez.entity;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class SubmitWorkDataEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private String currentScore;

    public String getCurrentScore() {
        return currentScore;
    }
}
