package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class ThesisEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
