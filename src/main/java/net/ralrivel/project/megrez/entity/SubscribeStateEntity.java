package net.ralrivel.project.megrez.entity;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class SubscribeStateEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private String returnCode;
    private String returnMessage;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }
}
