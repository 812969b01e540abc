package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.List;

public class HomeworkUploadAttachEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<NoticeAttachEntity> attachList;
    private int localAttachTotalCount;
    private int uploadAttachTotalCount;

    public List<NoticeAttachEntity> getAttachList() {
        return attachList;
    }

    public int getLocalAttachTotalCount() {
        return localAttachTotalCount;
    }

    public int getUploadAttachTotalCount() {
        return uploadAttachTotalCount;
    }

    public void setAttachList(List<NoticeAttachEntity> attachList) {
        this.attachList = attachList;
    }

    public void setLocalAttachTotalCount(int localAttachTotalCount) {
        this.localAttachTotalCount = localAttachTotalCount;
    }

    public void setUploadAttachTotalCount(int uploadAttachTotalCount) {
        this.uploadAttachTotalCount = uploadAttachTotalCount;
    }
}
