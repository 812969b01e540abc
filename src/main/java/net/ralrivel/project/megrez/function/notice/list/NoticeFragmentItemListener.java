/*
 * Handles taps on a draft notice in the fragment: a notice still being released is refused with a
 * toast, any other opens the release editor for that notice.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.content.Intent;
import android.widget.Toast;

import net.ralrivel.project.megrez.dictionary.ReleaseStateEnum;
import net.ralrivel.project.megrez.dictionary.ReleasedNoticeTargetEnum;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.function.notice.list.adapter.UnreleasedClickListener;
import net.ralrivel.project.megrez.function.notice.release.NoticeReleaseActivity;

class NoticeFragmentItemListener implements UnreleasedClickListener {

    final NoticeFragment fragment;
    NoticeFragmentItemListener(NoticeFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(int position) {
        NoticeEntity item = fragment.unreleasedAdapter.getNotices().get(position);
        // A notice in the Releasing state cannot be edited; the method returns before building any
        // intent.
        if(item.getReleaseState() == ReleaseStateEnum.Releasing.getValue()){
            Toast.makeText(fragment.mainActivity,"通知正在发布中，请稍后...",Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(fragment.context, NoticeReleaseActivity.class);
        intent.putExtra("noticeId", item.getId());
        intent.putExtra("comTarget", ReleasedNoticeTargetEnum.UnReleased.getValue());
        // Request code 1201 comes back to this fragment's onActivityResult when the editor
        // finishes.
        fragment.startActivityForResult(intent, 1201);
    }
}
