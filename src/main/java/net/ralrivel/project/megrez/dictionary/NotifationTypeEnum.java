package net.ralrivel.project.megrez.dictionary;

public enum NotifationTypeEnum {
    Notice(1, "通知"),

    Message(2, "消息");

    private final int value;

    private final String label;

    private NotifationTypeEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }
}
