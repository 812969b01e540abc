package net.ralrivel.project.megrez.entity;

import com.easemob.chatuidemo.domain.User;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class StudyTeamEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private List<AppOrganizationEntity> orgaList;
    private List<User> userList;
    private List<AppTeamEntity> teamList;

    public List<AppOrganizationEntity> getOrgaList() {
        return orgaList;
    }

    public List<User> getUserList() {
        return userList;
    }

    public List<AppTeamEntity> getTeamList() {
        return teamList;
    }
}
