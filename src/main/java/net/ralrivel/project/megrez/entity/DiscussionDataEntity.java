package net.ralrivel.project.megrez.entity;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class DiscussionDataEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private List<DiscussionEntity> appDiscussionActivityPos;

    public List<DiscussionEntity> getAppDiscussionActivityPos() {
        return appDiscussionActivityPos;
    }
}
