package net.ralrivel.project.megrez.dictionary;

public enum CourseTypeEnum {
    RequiredCourse(1, "必修课");

    private final int value;

    private final String label;

    private CourseTypeEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }
}
