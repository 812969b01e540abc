package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.List;

public class OtsAnswerPair implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private List<String> contentList;

    public String getId() {
        return id;
    }

    public List<String> getContentList() {
        return contentList;
    }
}
