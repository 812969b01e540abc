package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ChooseReceiverResultEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<NoticeChooseReceiverEntity> receiveOrgList;
    private ArrayList<NoticeChooseReceiverEntity> receiveTeamList;
    private ArrayList<NoticeChooseReceiverEntity> receiveUserList;
    private ArrayList<NoticeChooseReceiverEntity> tempReceiveTeamList;
    private ArrayList<NoticeChooseReceiverEntity> tempReceiveUserList;
    private ArrayList<NoticeChooseReceiverEntity> receiveInvertUserList;
    private ArrayList<NoticeChooseReceiverEntity> receiveInvertOrgList;

    public ArrayList<NoticeChooseReceiverEntity> getReceiveOrgList() {
        return receiveOrgList;
    }

    public ArrayList<NoticeChooseReceiverEntity> getReceiveTeamList() {
        return receiveTeamList;
    }

    public ArrayList<NoticeChooseReceiverEntity> getReceiveUserList() {
        return receiveUserList;
    }

    public ArrayList<NoticeChooseReceiverEntity> getTempReceiveTeamList() {
        return tempReceiveTeamList;
    }

    public ArrayList<NoticeChooseReceiverEntity> getTempReceiveUserList() {
        return tempReceiveUserList;
    }

    public ArrayList<NoticeChooseReceiverEntity> getReceiveInvertUserList() {
        return receiveInvertUserList;
    }

    public ArrayList<NoticeChooseReceiverEntity> getReceiveInvertOrgList() {
        return receiveInvertOrgList;
    }

    public void setReceiveOrgList(ArrayList<NoticeChooseReceiverEntity> receiveOrgList) {
        this.receiveOrgList = receiveOrgList;
    }

    public void setReceiveTeamList(ArrayList<NoticeChooseReceiverEntity> receiveTeamList) {
        this.receiveTeamList = receiveTeamList;
    }

    public void setReceiveUserList(ArrayList<NoticeChooseReceiverEntity> receiveUserList) {
        this.receiveUserList = receiveUserList;
    }

    public void setTempReceiveTeamList(ArrayList<NoticeChooseReceiverEntity> tempReceiveTeamList) {
        this.tempReceiveTeamList = tempReceiveTeamList;
    }

    public void setTempReceiveUserList(ArrayList<NoticeChooseReceiverEntity> tempReceiveUserList) {
        this.tempReceiveUserList = tempReceiveUserList;
    }

    public void setReceiveInvertUserList(ArrayList<NoticeChooseReceiverEntity> receiveInvertUserList) {
        this.receiveInvertUserList = receiveInvertUserList;
    }
}
