package net.ralrivel.project.megrez.function.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.ralrivel.project.cjjskjdx.R;

/**
 * 公告发送结果：在首页的公告提示栏显示发送成功或失败，5 秒后由 HideHandler 隐藏
 */
class SendResultReceiver extends BroadcastReceiver
{
    final MainTabActivity activity;
    
    SendResultReceiver(MainTabActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        boolean sendSuccess = intent.getBooleanExtra("sendSuccess", false);
        String title = intent.getStringExtra("noticeTitle");
        String tip = activity.getResources().getString(
            sendSuccess ? R.string.common_notice_tip_success : R.string.common_notice_tip_fail);
        activity.noticeTipText.setText(String.format(tip, title));
        activity.noticeTipText.setVisibility(View.VISIBLE);
        activity.messageHandler.sendEmptyMessageDelayed(0, 5000L);
    }
}
