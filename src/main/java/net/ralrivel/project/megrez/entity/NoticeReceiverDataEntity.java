package net.ralrivel.project.megrez.entity;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class NoticeReceiverDataEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private List<NoticeReceiverOrgsEntity> orgaList;
    private List<NoticeReceiverUsersEntity> userList;
    private List<NoticeReceiverTeamsEntity> teamList;

    public List<NoticeReceiverOrgsEntity> getOrgaList() {
        return orgaList;
    }

    public List<NoticeReceiverUsersEntity> getUserList() {
        return userList;
    }

    public List<NoticeReceiverTeamsEntity> getTeamList() {
        return teamList;
    }
}
