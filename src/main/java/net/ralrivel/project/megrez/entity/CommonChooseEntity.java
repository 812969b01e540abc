package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class CommonChooseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private int userCount;
    private int isChecked;
    private boolean isAvailable;

    public String getCode() {
        return code;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }
}
