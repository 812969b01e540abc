package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.Date;

public class DatumeBaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String resId;
    private String userId;
    private String name;
    private int filetype;
    private long size;
    private String path;
    private Date createTime;

    public String getId() {
        return id;
    }

    public String getResId() {
        return resId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public int getFiletype() {
        return filetype;
    }

    public long getSize() {
        return size;
    }

    public String getPath() {
        return path;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFiletype(int filetype) {
        this.filetype = filetype;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
