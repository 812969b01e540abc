package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class NoticeReleaseDataEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String oldNoticeId;
    private String title;
    private String author;
    private String location;
    private int needSign;
    private int attachCount;
    private long attachSize;
    private ArrayList<NoticeAttachEntity> attachList;
    private int contentType;
    private String noticeContentTxt;
    private String voiceUrl;
    private String voiceLocalUrl;
    private int voiceLength;
    private boolean isLocalVoiceNotice;
    private boolean isLocalVoiceFinish;
    private ChooseReceiverResultEntity receiverResult;
    private int localAttachTotalCount;
    private int uploadAttachTotalCount;

    public String getId() {
        return id;
    }

    public String getOldNoticeId() {
        return oldNoticeId;
    }

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }

    public int getNeedSign() {
        return needSign;
    }

    public int getAttachCount() {
        return attachCount;
    }

    public long getAttachSize() {
        return attachSize;
    }

    public ArrayList<NoticeAttachEntity> getAttachList() {
        return attachList;
    }

    public int getContentType() {
        return contentType;
    }

    public String getNoticeContentTxt() {
        return noticeContentTxt;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public String getVoiceLocalUrl() {
        return voiceLocalUrl;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public boolean isLocalVoiceNotice() {
        return isLocalVoiceNotice;
    }

    public ChooseReceiverResultEntity getReceiverResult() {
        return receiverResult;
    }

    public int getLocalAttachTotalCount() {
        return localAttachTotalCount;
    }

    public int getUploadAttachTotalCount() {
        return uploadAttachTotalCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOldNoticeId(String oldNoticeId) {
        this.oldNoticeId = oldNoticeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNeedSign(int needSign) {
        this.needSign = needSign;
    }

    public void setAttachCount(int attachCount) {
        this.attachCount = attachCount;
    }

    public void setAttachSize(long attachSize) {
        this.attachSize = attachSize;
    }

    public void setAttachList(ArrayList<NoticeAttachEntity> attachList) {
        this.attachList = attachList;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setNoticeContentTxt(String noticeContentTxt) {
        this.noticeContentTxt = noticeContentTxt;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public void setVoiceLocalUrl(String voiceLocalUrl) {
        this.voiceLocalUrl = voiceLocalUrl;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    public void setIsLocalVoiceNotice(boolean isLocalVoiceNotice) {
        this.isLocalVoiceNotice = isLocalVoiceNotice;
    }

    public void setIsLocalVoiceFinish(boolean isLocalVoiceFinish) {
        this.isLocalVoiceFinish = isLocalVoiceFinish;
    }

    public void setReceiverResult(ChooseReceiverResultEntity receiverResult) {
        this.receiverResult = receiverResult;
    }

    public void setLocalAttachTotalCount(int localAttachTotalCount) {
        this.localAttachTotalCount = localAttachTotalCount;
    }

    public void setUploadAttachTotalCount(int uploadAttachTotalCount) {
        this.uploadAttachTotalCount = uploadAttachTotalCount;
    }
}
