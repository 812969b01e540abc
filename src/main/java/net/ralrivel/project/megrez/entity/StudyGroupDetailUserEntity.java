package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class StudyGroupDetailUserEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId;
    private String username;
    private String realName;
    private String nick;
    private String avatar;
    private int state;
    private int showType;
    private String sortKey;

    public StudyGroupDetailUserEntity() {
    }

    public StudyGroupDetailUserEntity(String realName, int showType) {
        this.realName = realName;
        this.showType = showType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getRealName() {
        return realName;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getState() {
        return state;
    }

    public int getShowType() {
        return showType;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
