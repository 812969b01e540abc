package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.List;

public class CourseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String courseName;
    private String content;
    private List<CourseCacheEntity> knowledgeList;

    public String getCourseName() {
        return courseName;
    }

    public String getContent() {
        return content;
    }

    public List<CourseCacheEntity> getKnowledgeList() {
        return knowledgeList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setKnowledgeList(List<CourseCacheEntity> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }
}
