package net.ralrivel.project.megrez.dictionary;

public enum NoticeContentTypeEnum {
    Text(1, "文字"),

    Voice(2, "语音");

    private final int value;

    private final String label;

    private NoticeContentTypeEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }
}
