package net.ralrivel.project.megrez.entity;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class DiscussionNextReplyEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private String chineseUserName;
    private int identity;
    private String imagePath;
    private String postContent;
    private String postDate;
    private List<DiscussionReplyEntity> subPosts;

    public String getChineseUserName() {
        return chineseUserName;
    }

    public int getIdentity() {
        return identity;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getPostDate() {
        return postDate;
    }

    public List<DiscussionReplyEntity> getSubPosts() {
        return subPosts;
    }
}
