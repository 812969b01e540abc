package net.ralrivel.project.megrez.function.choosepeople.adapter;

/**
 * Description：组织列表选中监听
 *
 */

public interface OnOrgCheckedListener {
    
    /**
     * 用户选中结果的回调
     * @param position 条目位置
     * @param isChecked 是否选中
     */
    void onOrgChecked(int position, boolean isChecked);
}
