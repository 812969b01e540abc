/*
 * Lists three roles with codes 1, 2 and 4 and Chinese labels; only the numeric code has a getter.
 */
package net.ralrivel.project.megrez.dictionary;

public enum RoleTypeEnum {
    Admin(1, "超级管理员"),
    Teacher(2, "管理员"),
    Student(4, "学员");

    private int value;

    private String label;

    private RoleTypeEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }
}
