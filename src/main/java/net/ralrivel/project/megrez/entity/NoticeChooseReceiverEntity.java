package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class NoticeChooseReceiverEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String orgCode;
    private String parentOrgCode;
    private int userCount;
    private int receiveType;
    private int isChecked;
    private int isParent;
    private boolean isAvailable;
    private String imgUrl;
    private String noticeId;
    private String createUser;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getParentOrgCode() {
        return parentOrgCode;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getReceiveType() {
        return receiveType;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public int getIsParent() {
        return isParent;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setParentOrgCode(String parentOrgCode) {
        this.parentOrgCode = parentOrgCode;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setReceiveType(int receiveType) {
        this.receiveType = receiveType;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsParent(int isParent) {
        this.isParent = isParent;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * The pickers match freshly loaded rows against the kept selection (contains, indexOf,
     * remove): one receiver is one receive type and id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NoticeChooseReceiverEntity)) {
            return false;
        }
        NoticeChooseReceiverEntity other = (NoticeChooseReceiverEntity) o;
        return receiveType == other.receiveType && (id == null ? other.id == null : id.equals(other.id));
    }

    @Override
    public int hashCode() {
        return 31 * receiveType + (id == null ? 0 : id.hashCode());
    }
}
