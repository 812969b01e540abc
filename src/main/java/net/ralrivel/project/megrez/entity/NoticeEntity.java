package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.Date;

public class NoticeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String resId;
    private int type;
    private String title;
    private String author;
    private String avatar;
    private String senderThumb;
    private String content;
    private int contentType;
    private String url;
    private int voiceLength;
    private int attachCount;
    private long attachSize;
    private int needSign;
    private int signFlag;
    private int readFlag;
    private int sendNum;
    private int signNum;
    private int readNum;
    private int releaseState;
    private int isLocalVoice;
    private int sequence;
    private String createUser;
    private Date createTime;

    public String getId() {
        return id;
    }

    public String getResId() {
        return resId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSenderThumb() {
        return senderThumb;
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

    public int getAttachCount() {
        return attachCount;
    }

    public long getAttachSize() {
        return attachSize;
    }

    public int getNeedSign() {
        return needSign;
    }

    public int getSignFlag() {
        return signFlag;
    }

    public int getReadFlag() {
        return readFlag;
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

    public int getReleaseState() {
        return releaseState;
    }

    public int getIsLocalVoice() {
        return isLocalVoice;
    }

    public int getSequence() {
        return sequence;
    }

    public String getCreateUser() {
        return createUser;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    public void setAttachCount(int attachCount) {
        this.attachCount = attachCount;
    }

    public void setAttachSize(long attachSize) {
        this.attachSize = attachSize;
    }

    public void setNeedSign(int needSign) {
        this.needSign = needSign;
    }

    public void setSignFlag(int signFlag) {
        this.signFlag = signFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public void setReleaseState(int releaseState) {
        this.releaseState = releaseState;
    }

    public void setIsLocalVoice(int isLocalVoice) {
        this.isLocalVoice = isLocalVoice;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
