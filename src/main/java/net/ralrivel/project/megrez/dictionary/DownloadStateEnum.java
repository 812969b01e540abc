package net.ralrivel.project.megrez.dictionary;

public enum DownloadStateEnum {
    //等待下载，study_course.download_state 的默认值
    Waiting(1, "等待下载"),

    //下载中，study_video_ts.download_state 的默认值
    Downloading(2, "下载中"),

    Succeed(3, "下载完成"),

    Failed(4, "下载失败"),

    Paused(5, "暂停");

    private final int value;

    private final String label;

    private DownloadStateEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    /**
     * 按value查找，没有对应项时返回null.
     */
    public static DownloadStateEnum fromValue(int value) {
        for (DownloadStateEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
