package net.ralrivel.project.megrez.function.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 隐藏首页的公告提示栏（SendResultReceiver 显示 5 秒后发来消息）
 */
class HideHandler extends Handler
{
    final MainTabActivity activity;
    
    HideHandler(MainTabActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        activity.noticeTipText.setVisibility(View.GONE);
    }
}
