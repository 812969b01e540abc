package net.ralrivel.project.megrez.dictionary;

public enum ThesisStateEnum {
    BlankPage(0, "空白页"),

    NoQualification(1, "无申请资格"),

    Qualification(2, "有申请资格"),

    CommitSuccess(3, "提交成功"),

    CommitTimeOut(4, "提交已截止");

    private final int code;

    private final String label;

    private ThesisStateEnum(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }
}
