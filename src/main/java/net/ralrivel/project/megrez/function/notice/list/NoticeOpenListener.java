/*
 * Opens the released-notice detail screen when a row of the released list is tapped, passing the
 * notice's resId as the intent extra "resId".
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.content.Intent;

import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.function.notice.list.adapter.NoticeItemClickListener;

class NoticeOpenListener implements NoticeItemClickListener {
    final NoticeMessageHandler handler;

    NoticeOpenListener(NoticeMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(int position) {
        // The adapter's current list is read at tap time, so the position must index the list as
        // merged by the latest refresh or load-more.
        NoticeEntity entity = handler.fragment.releasedAdapter.getNotices().get(position);
        Intent i = new Intent(handler.fragment.context, NoticeReleasedDetailActivity.class);
        i.putExtra("resId", entity.getResId());
        handler.fragment.startActivity(i);
    }
}
