package net.ralrivel.project.megrez.entity;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class NoticeUnReadDataEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private int unreadNoticeCount;

    public int getUnreadNoticeCount() {
        return unreadNoticeCount;
    }
}
