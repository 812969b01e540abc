package net.ralrivel.project.megrez.function.notice.release;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.notice.release.attach.ChooseReceiverAdapter;
import net.ralrivel.project.megrezlib.widget.OnItemLongClickListener;

/**
 * When a navigation page is revisited, its lists are redrawn so that they show check changes made
 * on deeper pages.
 */
class NavigationClickListener implements OnItemLongClickListener {
    final OrgDetailHandler handler;
    
    NavigationClickListener(final OrgDetailHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public void onItemLongClick(View view, final int position, long id) {
        // An empty page list means there is nothing to refresh.
        List<View> childyList = handler.orgActivity.navigationView.getViewList();
        if (childyList == null || childyList.isEmpty()) {
            return;
        }
        // 第一个标题“选同事”：同返回键，回到选同事页
        if (position == 0) {
            handler.orgActivity.findViewById(R.id.base_back_btn).performClick();
            return;
        }
        // Each page after the first is a ScrollView holding a LinearLayout, with the parent list as
        // child 0 and the members list as child 1.
        LinearLayout linearLayout = (LinearLayout) (((ScrollView) childyList.get(position)).getChildAt(0));
        
        RecyclerView parentView = (RecyclerView) linearLayout.getChildAt(0);
        ChooseReceiverAdapter adapter = (ChooseReceiverAdapter) parentView.getAdapter();
        // A level with no sub-departments or no members has no adapter on that list.
        if (adapter != null) {
            adapter.refreshChecked();
        }
        RecyclerView membersView = (RecyclerView) linearLayout.getChildAt(1);
        if (membersView.getAdapter() != null) {
            membersView.getAdapter().notifyDataSetChanged();
        }
    }
}
