package net.ralrivel.project.megrez.dictionary;

public enum AppTypeEnum {
    //安卓客户端
    Android(2, "android");

    private final int value;

    private final String label;

    private AppTypeEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }
}
