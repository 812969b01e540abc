package net.ralrivel.project.megrez.dictionary;

public enum ExamTypeEnum {
    WrittenExam(1, "笔试"),

    ComputerExam(2, "机考");

    private final int code;

    private final String name;

    private ExamTypeEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * 按考试方式代码查找，没有对应项时返回null.
     */
    public static ExamTypeEnum fromCode(Integer code) {
        for (ExamTypeEnum item : values()) {
            if (code != null && item.code == code) {
                return item;
            }
        }
        return null;
    }
}
