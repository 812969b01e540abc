package com.lansarix.pickerview.single;

/**
 * 滚轮列表选择结果：选中项的序号和数据
 */
public interface OnSingleSelectedListener {
    void onSelected(int position, Object item);
}
