package net.ralrivel.project.megrez.function.team.adapter;

/**
 * 成员的点击回调.
 * 
 */
public interface MemberClickListener {
    /**
     * 点击回调方法.
     * 
     * @param position 数据列表的位置
     */
    void onMemberClick(int position);
}
