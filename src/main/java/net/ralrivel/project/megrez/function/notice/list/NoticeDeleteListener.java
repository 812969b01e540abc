/*
 * Removes a draft notice from the unreleased list when its delete callback fires, tells the
 * adapter, confirms with a toast and swaps to the empty-state layout once no drafts remain.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.function.notice.list.adapter.DeleteCallback;

/**
 *@description    草稿箱点击删除
 */
class NoticeDeleteListener implements DeleteCallback {

    final NoticeActivity activity;

    NoticeDeleteListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        List<NoticeEntity> noticeList = activity.unreleasedAdapter.getNotices();
        // position must be a valid index into the adapter's list; it is removed first so the data
        // already matches when notifyItemRemoved runs.
        noticeList.remove(position);
        activity.unreleasedAdapter.notifyItemRemoved(position);
        activity.unreleasedAdapter.setNotices(noticeList);
        Toast.makeText(activity.context, "删除成功！", Toast.LENGTH_LONG).show();
        if (noticeList == null || noticeList.isEmpty()) {
            activity.unreleasedPullToRefresh.setVisibility(View.GONE);
            activity.unreleasedTxtParent.setVisibility(View.GONE);
            activity.unreleasedNoDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
