package net.ralrivel.project.megrez.function.notice.release.attach;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.OnItemLongClickListener;

/**
 * 项目点击事件
 */
class OrgItemClickListener implements OnItemLongClickListener{
    
    final  ChooseReceiverAdapter adapter;
    
    /**
     * 初始化OrgItemClickListener
     */
    OrgItemClickListener(ChooseReceiverAdapter adapter) {
        this.adapter = adapter;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onItemLongClick(View view, int position, long id) {
        // position selects a page view. Each page after the first is a ScrollView holding a
        // LinearLayout, whose child 0 is the org list and child 1 the user list.
        List<View> allViews = adapter.pagesView.getViewList();
        // 第一个标题“选同事”：同返回键，回到选同事页
        if (position == 0) {
            ((Activity) adapter.context).findViewById(R.id.base_back_btn).performClick();
        } else if (null != allViews && !allViews.isEmpty()) {
            //scrollView下的第一个孩子为线性布局
            LinearLayout itemView = (LinearLayout) ((ScrollView) allViews.get(position)).getChildAt(0);
            //接下来获取组织列表和用户列表
            RecyclerView orgRecyclerView = (RecyclerView) itemView.getChildAt(0);//组织列表
            // These casts rely on that page layout; any other structure throws ClassCastException.
            ChooseReceiverAdapter orgAdapter = (ChooseReceiverAdapter) orgRecyclerView.getAdapter();//组织adapter
            // A level with no sub-departments or no members has no adapter on that list.
            if (orgAdapter != null) {
                orgAdapter.refreshChecked();
            }
            RecyclerView userRecyclerView = (RecyclerView) itemView.getChildAt(1);//用户列表
            // Both lists are redrawn so their check marks match the current selection.
            if (userRecyclerView.getAdapter() != null) {
                userRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
