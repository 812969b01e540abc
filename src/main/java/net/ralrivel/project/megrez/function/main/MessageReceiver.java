package net.ralrivel.project.megrez.function.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMMessage;

import net.ralrivel.project.megrez.global.MessageNotifier;

/**
 * 系统消息（公告命令消息）：交给 MessageNotifier 记录并提醒，然后刷新首页的未读数
 */
class MessageReceiver extends BroadcastReceiver
{
    final MainTabActivity activity;
    
    MessageReceiver(MainTabActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        EMMessage message = intent.getParcelableExtra("message");
        MessageNotifier.getInstance().onNoticeCmdMessage(message);
        activity.initData();
    }
}
