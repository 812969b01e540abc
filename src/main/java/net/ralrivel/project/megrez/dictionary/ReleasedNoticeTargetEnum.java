package net.ralrivel.project.megrez.dictionary;

/**
 * 发布通知的来源（extra "comTarget"，0 为新建）.
 */
public enum ReleasedNoticeTargetEnum {
    UnReleased(1, "未发布通知"),

    DataBase(2, "资料库"),

    Forward(3, "转发"),

    Contact(4, "联系人");

    private final int value;

    private final String label;

    private ReleasedNoticeTargetEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }
}
