package net.ralrivel.project.megrez.dictionary;

/**
 * 通知透传消息的类型：label 为透传消息的 action，value 兼作通知栏的 id.
 */
public enum NoticeCmdTypeEnum {
    //收到新通知
    Received(1, "received"),

    //通知被签收
    Sign(2, "sign"),

    //通知被阅读
    Read(3, "read");

    private final int value;

    private final String label;

    private NoticeCmdTypeEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    /**
     * 按label查找，没有对应项时返回null.
     */
    public static NoticeCmdTypeEnum parse(String label) {
        for (NoticeCmdTypeEnum item : values()) {
            if (item.label.equals(label)) {
                return item;
            }
        }
        return null;
    }
}
