package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class UserTextAccessorys implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String url;
    private String localUrl;
    private String storeAddress;
    private long attachSize;
    private int fileType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public long getAttachSize() {
        return attachSize;
    }

    public int getFileType() {
        return fileType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
