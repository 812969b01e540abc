/*
 * Handles the send-result broadcast for NoticeActivity. A true sendSuccess extra switches the list
 * to released notices and moves the indicator to 0. A false or missing extra switches to
 * unreleased notices and moves it to 1. Either way, the notices are then reloaded.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.ralrivel.project.megrez.dictionary.ReleaseReceiveTypeEnum;

//广播接收类，通知发布完成后接收广播，根据发布成功还是失败切换列表并重新加载
class SendResultReceiver extends BroadcastReceiver {
    final NoticeActivity activity;

    SendResultReceiver(NoticeActivity noticeactivity) {
        super();
        activity = noticeactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean flag = intent.getBooleanExtra("sendSuccess", false);
        activity.releaseReceiveType = flag ? ReleaseReceiveTypeEnum.Release.getValue() : ReleaseReceiveTypeEnum.UnRelease.getValue();
        activity.indicatorView.onIndicateChanged(flag ? 0 : 1);
        activity.loadNotices();
    }
}
