package com.lansarix.pickerview.picker.linked.model;

/**
 * 选项：编码和显示名称
 */
public class LinkedItem {

    private String code;
    private String name;

    public LinkedItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
