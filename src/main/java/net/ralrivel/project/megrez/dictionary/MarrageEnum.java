package net.ralrivel.project.megrez.dictionary;

public enum MarrageEnum {
    Married(1, "已婚"),

    Unmarried(2, "未婚"),

    Secret(3, "保密");

    private final int code;

    private final String label;

    private MarrageEnum(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    /**
     * 按code查找，没有对应项时返回null.
     */
    public static MarrageEnum parse(int code) {
        for (MarrageEnum item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return null;
    }

    /**
     * 按label查找，没有对应项时返回null.
     */
    public static MarrageEnum fromLabel(String label) {
        for (MarrageEnum item : values()) {
            if (item.label.equals(label)) {
                return item;
            }
        }
        return null;
    }
}
