package net.ralrivel.project.megrez.dictionary;

public enum SubscribeStateEnum {
    NoCanSubscribe(0, "不可预约"),

    CanSubscribe(1, "预约"),

    AlreadySubscribeCanCancel(2, "取消预约"),

    AlreadySubscribeNoCanCancel(3, "已经预约，不可取消");

    private final int value;

    private final String label;

    private SubscribeStateEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
