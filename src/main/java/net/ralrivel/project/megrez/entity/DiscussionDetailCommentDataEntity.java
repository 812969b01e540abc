package net.ralrivel.project.megrez.entity;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class DiscussionDetailCommentDataEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private List<DiscussionDetailCommentEntity> list;

    public List<DiscussionDetailCommentEntity> getList() {
        return list;
    }
}
