package net.ralrivel.project.megrez.entity;

import java.util.ArrayList;
import java.util.Date;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class NoticeDetailDataEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private String title;
    private String author;
    private Date createTime;
    private String location;
    private String content;
    private int contentType;
    private String url;
    private int voiceLength;
    private int needSign;
    private int signFlag;
    private int sendNum;
    private int signNum;
    private int readNum;
    private int attachCount;
    private ArrayList<NoticeAttachEntity> attachList;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getLocation() {
        return location;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getUrl() {
        return url;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public int getNeedSign() {
        return needSign;
    }

    public int getSignFlag() {
        return signFlag;
    }

    public int getSendNum() {
        return sendNum;
    }

    public int getSignNum() {
        return signNum;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getAttachCount() {
        return attachCount;
    }

    public ArrayList<NoticeAttachEntity> getAttachList() {
        return attachList;
    }
}
