package net.ralrivel.project.megrez.dictionary;

/**
 * 设置开关：key 加上用户id为偏好设置的键.
 */
public enum ToggleButtonTypeEnum {
    //接收新消息提醒
    ReceiveAlert(1, "toggle_receive_alert"),

    //通知栏显示消息详情
    ShowNewMessage(2, "toggle_show_new_message"),

    //通知公告
    NoticeMessage(3, "toggle_notice_message"),

    //私信
    PrivacyMessage(4, "toggle_privacy_message"),

    //群消息
    PartyMessage(5, "toggle_party_message"),

    //系统消息
    SystemMessage(6, "toggle_system_message"),

    //加好友需要验证
    FriendsValidation(7, "toggle_friends_validation");

    private final int value;

    private final String key;

    private ToggleButtonTypeEnum(int value, String key) {
        this.value = value;
        this.key = key;
    }

    public int getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    /**
     * 按value查找，没有对应项时返回null.
     */
    public static ToggleButtonTypeEnum parse(int value) {
        for (ToggleButtonTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
