package net.ralrivel.project.megrez.dictionary;

public enum NoticeReceiveTypeEnum {
    Org(1, "组织机构"),

    OrgUser(2, "机构用户"),

    StudyTeam(3, "学习小组"),

    Student(4, "学生");

    private final int value;

    private final String label;

    private NoticeReceiveTypeEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }
}
