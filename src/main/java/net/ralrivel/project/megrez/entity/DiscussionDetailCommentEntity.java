package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.List;

public class DiscussionDetailCommentEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String postId;
    private String chineseUserName;
    private int identity;
    private String imagePath;
    private String postContent;
    private String postDate;
    private List<DiscussionDetailReplyEntity> subPosts;
    private int layoutType;
    private String subjectName;
    private String subjectDate;
    private String subjectContent;
    private String picture;

    public String getPostId() {
        return postId;
    }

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

    public List<DiscussionDetailReplyEntity> getSubPosts() {
        return subPosts;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectDate() {
        return subjectDate;
    }

    public String getSubjectContent() {
        return subjectContent;
    }

    public String getPicture() {
        return picture;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSubjectDate(String subjectDate) {
        this.subjectDate = subjectDate;
    }

    public void setSubjectContent(String subjectContent) {
        this.subjectContent = subjectContent;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
