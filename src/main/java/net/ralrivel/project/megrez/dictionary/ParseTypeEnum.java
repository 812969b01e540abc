package net.ralrivel.project.megrez.dictionary;

public enum ParseTypeEnum {
    All(1, "全部解析"),

    Error(2, "错题解析");

    private final int value;

    private final String label;

    private ParseTypeEnum(int value, String label) {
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
    public static ParseTypeEnum parse(int value) {
        for (ParseTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
