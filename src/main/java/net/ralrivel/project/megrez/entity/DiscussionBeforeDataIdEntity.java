package net.ralrivel.project.megrez.entity;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class DiscussionBeforeDataIdEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private String resourceId;
    private String assessmentId;

    public String getResourceId() {
        return resourceId;
    }

    public String getAssessmentId() {
        return assessmentId;
    }
}
