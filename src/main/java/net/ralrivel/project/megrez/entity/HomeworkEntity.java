package net.ralrivel.project.megrez.entity;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class HomeworkEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private List<UserHomeWrokListEntity> userHomeWrokList;

    public List<UserHomeWrokListEntity> getUserHomeWrokList() {
        return userHomeWrokList;
    }
}
