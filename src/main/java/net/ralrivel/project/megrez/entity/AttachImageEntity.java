package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class AttachImageEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String folderName;
    private int imageCounts;
    private String topImagePath;

    public String getFolderName() {
        return folderName;
    }

    public String getTopImagePath() {
        return topImagePath;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setImageCounts(int imageCounts) {
        this.imageCounts = imageCounts;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }
}
