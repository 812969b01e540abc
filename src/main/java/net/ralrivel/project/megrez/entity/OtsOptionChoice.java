package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class OtsOptionChoice implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
