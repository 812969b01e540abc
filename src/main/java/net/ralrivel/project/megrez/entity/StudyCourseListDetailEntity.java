package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.List;

public class StudyCourseListDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private int sequence;
    private int isVirtual;
    private List<StudyCourseVideoListEntity> videoList;
    private boolean checked;
    private boolean extend;

    public String getName() {
        return name;
    }

    public int getSequence() {
        return sequence;
    }

    public int getIsVirtual() {
        return isVirtual;
    }

    public List<StudyCourseVideoListEntity> getVideoList() {
        return videoList;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isExtend() {
        return extend;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setExtend(boolean extend) {
        this.extend = extend;
    }

    /**
     * 本章第 index 个视频.
     */
    public StudyCourseVideoListEntity getChildItem(int index) {
        return videoList.get(index);
    }
}
