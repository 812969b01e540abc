package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class MyTestEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String date;
    private String time;

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
