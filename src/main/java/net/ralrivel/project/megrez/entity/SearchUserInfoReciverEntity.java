package net.ralrivel.project.megrez.entity;

import com.easemob.chatuidemo.domain.User;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

/**
 * Reply of the user search (megrez.user.findFuzzyUser): the users found and the asynCode of the
 * request it answers.
 */
public class SearchUserInfoReciverEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;
    private String asynCode;
    private List<User> userList;

    public String getAsynCode() {
        return asynCode;
    }

    public List<User> getUserList() {
        return userList;
    }
}
