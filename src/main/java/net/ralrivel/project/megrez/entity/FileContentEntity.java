package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class FileContentEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
