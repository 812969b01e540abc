package net.ralrivel.project.megrez.dictionary;

/**
 * 是/否，与数据库默认值一致（DEFAULT 2 为否）.
 */
public enum BooleanEnum {
    True(1, "是"),

    False(2, "否");

    private final int value;

    private final String label;

    private BooleanEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }
}
