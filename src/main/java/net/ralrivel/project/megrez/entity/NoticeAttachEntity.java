package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.Date;

public class NoticeAttachEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String noticeId;
    private String attachName;
    private long attachSize;
    private int fileType;
    private String url;
    private String thumbnail;
    private String localUrl;
    private int isLocal;
    private String asyCode;
    private String createUser;
    private Date createTime;
    private boolean isUploadFinish;
    private boolean addButton;

    public String getId() {
        return id;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public String getAttachName() {
        return attachName;
    }

    public long getAttachSize() {
        return attachSize;
    }

    public int getFileType() {
        return fileType;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public int getIsLocal() {
        return isLocal;
    }

    public String getAsyCode() {
        return asyCode;
    }

    public String getCreateUser() {
        return createUser;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public boolean isAddButton() {
        return addButton;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public void setAttachSize(long attachSize) {
        this.attachSize = attachSize;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setIsLocal(int isLocal) {
        this.isLocal = isLocal;
    }

    public void setAsyCode(String asyCode) {
        this.asyCode = asyCode;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setIsUploadFinish(boolean isUploadFinish) {
        this.isUploadFinish = isUploadFinish;
    }

    public void setAddButton(boolean addButton) {
        this.addButton = addButton;
    }

    /**
     * Same id when both have one (server attachments); otherwise same file name and size, so a file
     * picked again matches the attachment a draft already holds.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NoticeAttachEntity)) {
            return false;
        }
        NoticeAttachEntity other = (NoticeAttachEntity) o;
        return id != null && other.id != null ? id.equals(other.id)
                : attachSize == other.attachSize && (attachName == null ? other.attachName == null : attachName.equals(other.attachName));
    }

    @Override
    public int hashCode() {
        return attachName == null ? 0 : attachName.hashCode();
    }
}
