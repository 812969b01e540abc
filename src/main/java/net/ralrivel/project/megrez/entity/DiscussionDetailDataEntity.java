package net.ralrivel.project.megrez.entity;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class DiscussionDetailDataEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private String subjectName;
    private String subjectContent;
    private String subjectDate;
    private String picture;
    private int postsTotal;

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectContent() {
        return subjectContent;
    }

    public String getSubjectDate() {
        return subjectDate;
    }

    public String getPicture() {
        return picture;
    }

    public int getPostsTotal() {
        return postsTotal;
    }
}
