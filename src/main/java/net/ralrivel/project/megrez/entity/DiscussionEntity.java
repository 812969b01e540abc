package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class DiscussionEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String courseActivityId;
    private String courseActivityName;
    private int replyNum;
    private String resourceId;

    public String getCourseActivityId() {
        return courseActivityId;
    }

    public String getCourseActivityName() {
        return courseActivityName;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public String getResourceId() {
        return resourceId;
    }
}
