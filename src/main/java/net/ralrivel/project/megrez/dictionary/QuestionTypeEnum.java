package net.ralrivel.project.megrez.dictionary;

/**
 * 题型：value 为本地题型，code 为在线考试试卷里的 answerMode.
 */
public enum QuestionTypeEnum {
    SingleSelection(1, "单选题", "SingleSelection"),

    MultiSelection(2, "多选题", "MultiSelection"),

    Judgement(3, "判断题", "Judgement"),

    BlankFilling(4, "填空题", "BlankFilling"),

    EssayQuestion(5, "问答题", "EssayQuestion"),

    Composite(6, "组合题", "Composite");

    private final int value;

    private final String label;

    private final String code;

    private QuestionTypeEnum(int value, String label, String code) {
        this.value = value;
        this.label = label;
        this.code = code;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getCode() {
        return code;
    }

    /**
     * 按value查找，没有对应项时返回null.
     */
    public static QuestionTypeEnum parse(int value) {
        for (QuestionTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
