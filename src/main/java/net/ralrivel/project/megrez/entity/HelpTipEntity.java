package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class HelpTipEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
