package net.ralrivel.project.megrez.dictionary;

public enum ExamStateEnum {
    NotStarted(1, "未开始"),

    UnFinished(2, "未完成"),

    UnComments(3, "待批阅"),

    Comments(4, "已批阅"),

    Ended(5, "已结束");

    private final int value;

    private final String label;

    private ExamStateEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
