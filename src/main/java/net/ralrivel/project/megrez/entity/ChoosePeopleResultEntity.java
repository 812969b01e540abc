package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ChoosePeopleResultEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<OrgEntity> orgs;
    private ArrayList<PeopleEntity> people;
    private ArrayList<TeamEntity> teams;
    private ArrayList<String> friends;

    public ArrayList<OrgEntity> getOrgs() {
        return orgs;
    }

    public ArrayList<PeopleEntity> getPeople() {
        return people;
    }

    public ArrayList<TeamEntity> getTeams() {
        return teams;
    }

    public ArrayList<String> getFriends() {
        return friends;
    }

    public void setOrgs(ArrayList<OrgEntity> orgs) {
        this.orgs = orgs;
    }

    public void setPeople(ArrayList<PeopleEntity> people) {
        this.people = people;
    }

    public void setTeams(ArrayList<TeamEntity> teams) {
        this.teams = teams;
    }

    public void setFriends(ArrayList<String> friends) {
        this.friends = friends;
    }
}
