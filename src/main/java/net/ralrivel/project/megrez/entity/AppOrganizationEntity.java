package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class AppOrganizationEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
    private int userCount;
    private int leaf;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getLeaf() {
        return leaf;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setLeaf(int leaf) {
        this.leaf = leaf;
    }
}
