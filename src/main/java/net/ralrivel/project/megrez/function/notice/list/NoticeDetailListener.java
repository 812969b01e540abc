/*
 * Opens the detail screen for a tapped released notice, reaching the activity through the list
 * handler that installed this listener.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.content.Intent;

import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.function.notice.list.adapter.NoticeItemClickListener;

/**
 *@description    查看通知详情
 */
class NoticeDetailListener implements NoticeItemClickListener {
    final NoticeListHandler handler;
    NoticeDetailListener(NoticeListHandler handler){
        this.handler = handler;
    }
    @Override
    public void onItemClick(int position) {
        NoticeEntity item = handler.activity.releasedAdapter.getNotices().get(position);
        Intent intent = new Intent(handler.activity.context, NoticeReleasedDetailActivity.class);
        // Only the notice's resId is passed; position must index the released adapter's current
        // list.
        intent.putExtra("resId", item.getResId());
        handler.activity.startActivity(intent);
    }
}
