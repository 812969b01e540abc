package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class HomeworkTrainEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String trainId;
    private String userProjectId;
    private String projectId;

    public String getTrainId() {
        return trainId;
    }

    public String getUserProjectId() {
        return userProjectId;
    }

    public String getProjectId() {
        return projectId;
    }
}
