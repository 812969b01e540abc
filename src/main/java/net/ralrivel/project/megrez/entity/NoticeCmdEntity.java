package net.ralrivel.project.megrez.entity;

public class NoticeCmdEntity extends NotifationMessage {
    private static final long serialVersionUID = 1L;

    private String resId;
    private int cmdType;
    private String title;
    private String sendUserRealName;

    public String getResId() {
        return resId;
    }

    public int getCmdType() {
        return cmdType;
    }

    public String getTitle() {
        return title;
    }

    public String getSendUserRealName() {
        return sendUserRealName;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }
}
