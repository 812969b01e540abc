package net.ralrivel.project.megrez.dictionary;

public enum ShowTypeEnum {
    Tag(1, "标签"),

    Manager(2, "管理员"),

    Student(3, "学生");

    private final int value;

    private final String label;

    private ShowTypeEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }
}
