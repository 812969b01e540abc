package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class NoticeReceiverFilterEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }
}
