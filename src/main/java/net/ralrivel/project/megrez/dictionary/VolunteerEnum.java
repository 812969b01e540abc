package net.ralrivel.project.megrez.dictionary;

import java.util.Arrays;
import java.util.List;

public enum VolunteerEnum {
    First(1, "第一志愿"),

    Second(2, "第二志愿"),

    Third(3, "第三志愿"),

    Other(4, "其他");

    private final int code;

    private final String name;

    private VolunteerEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * 按志愿序号查找，没有对应项时返回null.
     */
    public static VolunteerEnum fromCode(int code) {
        for (VolunteerEnum item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return null;
    }

    public static List<VolunteerEnum> getList() {
        return Arrays.asList(values());
    }
}
