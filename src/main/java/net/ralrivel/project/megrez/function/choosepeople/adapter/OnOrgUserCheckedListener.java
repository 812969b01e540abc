package net.ralrivel.project.megrez.function.choosepeople.adapter;

/**
 * Description：组织架构下所有成员的成员点击监听
 *
 */

public interface OnOrgUserCheckedListener {

    /**
     * 用户选中结果的回调
     * @param position 条目位置
     * @param isChecked 是否选中
     */
    void onOrgUserChecked(int position, boolean isChecked);
}
