package net.ralrivel.project.megrez.entity;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class NoticeSignReadDataEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private int signReadCount;
    private int notSignReadCount;
    private List<NoticeSignReadEntity> signReadUser;
    private List<NoticeSignReadEntity> notSignReadUser;

    public int getSignReadCount() {
        return signReadCount;
    }

    public int getNotSignReadCount() {
        return notSignReadCount;
    }

    public List<NoticeSignReadEntity> getSignReadUser() {
        return signReadUser;
    }

    public List<NoticeSignReadEntity> getNotSignReadUser() {
        return notSignReadUser;
    }
}
