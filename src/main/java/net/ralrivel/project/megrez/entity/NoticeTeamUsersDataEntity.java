package net.ralrivel.project.megrez.entity;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class NoticeTeamUsersDataEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private List<NoticeReceiverUsersEntity> teamUserList;

    public List<NoticeReceiverUsersEntity> getTeamUserList() {
        return teamUserList;
    }
}
