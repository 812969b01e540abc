package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class NoticeReceiverUsersEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId;
    private String realName;
    private String avatar;
    private int isChecked;

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }
}
