package com.lansarix.pickerview.picker.option;

/**
 * 选项选择结果：选中项的编码和名称
 */
public interface OnLinkedSelectedListener {
    void onSelected(String code, String name);
}
