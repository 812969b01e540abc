package net.ralrivel.project.megrez.dictionary;

public enum GenderEnum {
    Male(1, "男"),

    Female(2, "女"),

    Secret(3, "保密");

    private final int code;

    private final String label;

    private GenderEnum(int code, String label) {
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
    public static GenderEnum parse(int code) {
        for (GenderEnum item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return null;
    }

    /**
     * 按label查找，没有对应项时返回null.
     */
    public static GenderEnum fromLabel(String label) {
        for (GenderEnum item : values()) {
            if (item.label.equals(label)) {
                return item;
            }
        }
        return null;
    }
}
