package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class ThesisUserEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private int isDefined;

    public ThesisUserEntity() {
    }

    public ThesisUserEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsDefined(int isDefined) {
        this.isDefined = isDefined;
    }
}
