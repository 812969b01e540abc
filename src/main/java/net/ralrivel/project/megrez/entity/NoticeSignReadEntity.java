package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class NoticeSignReadEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String username;
    private String realName;
    private String avatar;

    public String getUsername() {
        return username;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }
}
