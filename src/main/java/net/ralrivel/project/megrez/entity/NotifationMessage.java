package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class NotifationMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private int notifationId;
    private int notifationType;
    private int unReadMessageNum;
    private String showName;

    public int getNotifationId() {
        return notifationId;
    }

    public int getNotifationType() {
        return notifationType;
    }

    public int getUnReadMessageNum() {
        return unReadMessageNum;
    }

    public String getShowName() {
        return showName;
    }

    public void setNotifationId(int notifationId) {
        this.notifationId = notifationId;
    }

    public void setNotifationType(int notifationType) {
        this.notifationType = notifationType;
    }

    public void setUnReadMessageNum(int unReadMessageNum) {
        this.unReadMessageNum = unReadMessageNum;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
