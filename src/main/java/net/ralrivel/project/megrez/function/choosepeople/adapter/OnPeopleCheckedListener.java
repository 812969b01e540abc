package net.ralrivel.project.megrez.function.choosepeople.adapter;

/**
 * Description：选择成员监听
 *
 */

public interface OnPeopleCheckedListener {
    /**
     * 用户选中结果的回调
     * @param position 条目位置
     * @param isChecked 是否选中
     */
    void onItemChecked(int position, boolean isChecked);
}
