package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class NoticeReceiverOrgsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String code;
    private String name;
    private int userCount;
    private int leaf;

    public String getId() {
        return id;
    }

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
}
