package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class DiscoverLinkEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String appVersion;
    private String content;
    private String imagePath;
    private String url;

    public String getName() {
        return name;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getContent() {
        return content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getUrl() {
        return url;
    }
}
