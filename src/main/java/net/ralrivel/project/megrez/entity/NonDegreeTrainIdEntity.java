package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class NonDegreeTrainIdEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String trainId;
    private String userProjectId;
    private String name;
    private String canStudy;

    public String getTrainId() {
        return trainId;
    }

    public String getUserProjectId() {
        return userProjectId;
    }

    public String getName() {
        return name;
    }

    public String getCanStudy() {
        return canStudy;
    }
}
