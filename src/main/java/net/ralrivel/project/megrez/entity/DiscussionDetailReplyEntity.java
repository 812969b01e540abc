package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class DiscussionDetailReplyEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String chineseName;
    private String replyContent;
    private String replyTime;

    public String getChineseName() {
        return chineseName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
