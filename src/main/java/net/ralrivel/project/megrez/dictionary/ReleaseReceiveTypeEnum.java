package net.ralrivel.project.megrez.dictionary;

/**
 * 通知列表类型：value 为请求参数 sendReceive，messageCode 为列表请求的消息码.
 */
public enum ReleaseReceiveTypeEnum {
    Release(1, "已发布", 589827),

    UnRelease(2, "未发布", 589828),

    Receive(3, "已接收", 589829);

    private final int value;

    private final String label;

    private final int messageCode;

    private ReleaseReceiveTypeEnum(int value, String label, int messageCode) {
        this.value = value;
        this.label = label;
        this.messageCode = messageCode;
    }

    public int getValue() {
        return value;
    }

    public int getMessageCode() {
        return messageCode;
    }

    /**
     * 按value查找，没有对应项时返回null.
     */
    public static ReleaseReceiveTypeEnum parse(int value) {
        for (ReleaseReceiveTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
