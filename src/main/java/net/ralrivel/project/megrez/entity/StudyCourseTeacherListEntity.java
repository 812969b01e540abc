package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class StudyCourseTeacherListEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String summary;
    private String imagePath;

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getImagePath() {
        return imagePath;
    }
}
