package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class DiscussionReplyEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String chineseName;
    private String imagePath;
    private String replyContent;
    private String replyTime;
    private int serviceIdentity;

    public String getChineseName() {
        return chineseName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public int getServiceIdentity() {
        return serviceIdentity;
    }
}
