/*
 * Reacts to a send-result broadcast by choosing the first or second indicator tab and the
 * release-receive type from the sendSuccess extra, then reloading the fragment's notices.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.ralrivel.project.megrez.dictionary.ReleaseReceiveTypeEnum;

class NoticeSendResultReceiver extends BroadcastReceiver {

    final NoticeFragment fragment;

    NoticeSendResultReceiver(NoticeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int index = 0;
        // A missing extra defaults to false, so it is handled like a failed send: index 1 and
        // UnRelease.
        boolean success = intent.getBooleanExtra("sendSuccess",false);
        if(!success){
            index = 1;
        }
        fragment.releaseReceiveType = (success ? ReleaseReceiveTypeEnum.Release.getValue() : ReleaseReceiveTypeEnum.UnRelease.getValue());
        fragment.viewPagerIndicator.onIndicateChanged(index);
        fragment.loadNotices();
    }
}
