package net.ralrivel.project.megrez.dictionary;

public enum NoticeTypeEnum {
    Released(1, "已发布"),

    //notice.type 的默认值
    UnReleased(2, "未发布");

    private final int value;

    private final String label;

    private NoticeTypeEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }
}
