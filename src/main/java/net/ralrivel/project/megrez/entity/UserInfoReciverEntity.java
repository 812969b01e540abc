package net.ralrivel.project.megrez.entity;

import com.easemob.chatuidemo.domain.User;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class UserInfoReciverEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private User userInfo;
    private List<AppTeamEntity> teamList;

    public User getUserInfo() {
        return userInfo;
    }

    public List<AppTeamEntity> getTeamList() {
        return teamList;
    }
}
