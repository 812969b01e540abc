package net.ralrivel.project.megrez.dictionary;

public enum StudyCourseStateEnum {
    Learning(1, "在学课程"),

    NotLearn(2, "未学课程"),

    Learned(3, "已学课程");

    private final int value;

    private final String label;

    private StudyCourseStateEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }
}
