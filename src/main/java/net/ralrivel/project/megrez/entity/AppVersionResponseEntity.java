package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class AppVersionResponseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String packageUrl;
    private int versionCode;
    private int forceUpdate;

    public String getPackageUrl() {
        return packageUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }
}
