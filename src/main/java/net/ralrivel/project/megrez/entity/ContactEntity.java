package net.ralrivel.project.megrez.entity;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class ContactEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String phoneNumber;
    private String name;
    private String sortKey;
    private transient Drawable avatar;
    private int status;
    private int sameGroup;
    private String userId;
    private String username;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getName() {
        return name;
    }

    public String getSortKey() {
        return sortKey;
    }

    public Drawable getAvatar() {
        return avatar;
    }

    public int getStatus() {
        return status;
    }

    public int getSameGroup() {
        return sameGroup;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setAvatar(Drawable avatar) {
        this.avatar = avatar;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSameGroup(int sameGroup) {
        this.sameGroup = sameGroup;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
