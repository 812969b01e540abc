/*
 * Activity version of the draft tap handler: it looks up the tapped notice in the unreleased
 * adapter, refuses one that is still releasing, and otherwise opens the release editor in
 * unreleased mode.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.content.Intent;
import android.widget.Toast;

import net.ralrivel.project.megrez.dictionary.ReleaseStateEnum;
import net.ralrivel.project.megrez.dictionary.ReleasedNoticeTargetEnum;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.function.notice.list.adapter.UnreleasedClickListener;
import net.ralrivel.project.megrez.function.notice.release.NoticeReleaseActivity;
import net.ralrivel.project.megrez.global.MegrezApplication;

/**
 *@description    草稿箱点击编辑
 */
class NoticeItemEditListener implements UnreleasedClickListener {

    final NoticeActivity activity;

    NoticeItemEditListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        NoticeEntity item = activity.unreleasedAdapter.getNotices().get(position);
        if (item.getReleaseState() == ReleaseStateEnum.Releasing.getValue()) {
            // The toast uses the application instance as its context rather than the activity.
            Toast.makeText(MegrezApplication.getInstance(), "通知正在发布中，请稍后...", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(activity.context, NoticeReleaseActivity.class);
        // The editor gets the notice id plus the UnReleased target value; 1201 is the request code
        // the activity sees in onActivityResult.
        intent.putExtra("noticeId", item.getId());
        intent.putExtra("comTarget", ReleasedNoticeTargetEnum.UnReleased.getValue());
        activity.startActivityForResult(intent, 1201);
    }
}
