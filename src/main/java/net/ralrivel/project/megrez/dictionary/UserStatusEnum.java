package net.ralrivel.project.megrez.dictionary;

/**
 * 通讯录联系人的状态（m_contact_status.status，0 为未注册）.
 */
public enum UserStatusEnum {
    NotValid(1, "未激活"),

    Valid(2, "已激活");

    private final int value;

    private final String label;

    private UserStatusEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }
}
