package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class NoticeReceiverTeamsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private int memberCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
