package net.ralrivel.project.megrez.entity;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class NoticeReceiverUsersDataEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private List<NoticeReceiverUsersEntity> userList;

    public List<NoticeReceiverUsersEntity> getUserList() {
        return userList;
    }
}
