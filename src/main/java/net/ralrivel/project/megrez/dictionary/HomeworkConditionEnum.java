package net.ralrivel.project.megrez.dictionary;

public enum HomeworkConditionEnum {
    NoParticipation(1, "未参与"),

    AlreadyAppraise(2, "已批阅"),

    Draft(3, "草稿"),

    NoAppraise(4, "未批阅");

    private final int value;

    private final String label;

    private HomeworkConditionEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
