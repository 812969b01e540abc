package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class DepartmentEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId;
    private String username;
    private String realName;
    private String nick;
    private String avatar;
    private int state;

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
}
