/*
 * Fragment counterpart of the draft delete callback: drops the deleted notice from the unreleased
 * adapter, notifies the removal, shows a toast and switches to the no-data view when the list
 * empties.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.function.notice.list.adapter.DeleteCallback;

class NoticeFragmentDeleteListener implements DeleteCallback {

    final NoticeFragment fragment;
    NoticeFragmentDeleteListener(NoticeFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onDelete(int position) {
        List<NoticeEntity> noticeList = fragment.unreleasedAdapter.getNotices();
        noticeList.remove(position);
        fragment.unreleasedAdapter.notifyItemRemoved(position);
        // Handing the shortened list back keeps the adapter on the removed state whatever
        // getNotices returned; position must be in range for remove.
        fragment.unreleasedAdapter.setNotices(noticeList);
        Toast.makeText(fragment.context, "删除成功！", Toast.LENGTH_LONG).show();
        if(noticeList == null || noticeList.isEmpty()) {
            fragment.unreleasedRefreshList.setVisibility(View.GONE);
            fragment.unreleasedTxtParent.setVisibility(View.GONE);
            fragment.unreleasedNoDataView.setVisibility(View.VISIBLE);
        }
    }
}
