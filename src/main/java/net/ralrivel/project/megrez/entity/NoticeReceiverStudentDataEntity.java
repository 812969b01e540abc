package net.ralrivel.project.megrez.entity;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

/**
 * One page of students for the notice receiver picker (选学员).
 */
public class NoticeReceiverStudentDataEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private List<NoticeReceiverUsersEntity> userList;

    public List<NoticeReceiverUsersEntity> getUserList() {
        return userList;
    }
}
