package net.ralrivel.project.megrez.entity;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class OrgsDataEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private List<OrgEntity> orgaList;
    private List<PeopleEntity> userList;
    private List<TeamEntity> teamList;

    public List<OrgEntity> getOrgaList() {
        return orgaList;
    }

    public List<PeopleEntity> getUserList() {
        return userList;
    }

    public List<TeamEntity> getTeamList() {
        return teamList;
    }
}
