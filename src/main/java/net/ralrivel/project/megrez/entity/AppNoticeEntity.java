package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class AppNoticeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;

    public String getTitle() {
        return title;
    }
}
