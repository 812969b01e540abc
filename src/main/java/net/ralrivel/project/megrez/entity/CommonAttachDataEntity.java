package net.ralrivel.project.megrez.entity;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class CommonAttachDataEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private String attachUrl;
    private String thumbnail;
    private String asyCode;

    public String getAttachUrl() {
        return attachUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getAsyCode() {
        return asyCode;
    }
}
