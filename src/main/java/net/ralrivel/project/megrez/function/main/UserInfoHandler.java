package net.ralrivel.project.megrez.function.main;

import android.os.Handler;
import android.os.Message;

import com.easemob.chatuidemo.domain.User;

/**
 * 用户信息回复：成功（arg2 为 0）时更新会话中的用户并刷新首页
 */
class UserInfoHandler extends Handler
{
    final MainTabActivity activity;
    
    UserInfoHandler(MainTabActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if (msg.arg2 == 0 && msg.obj != null)
        {
            activity.sessionManager.setCurrentUser((User)msg.obj);
            activity.initData();
        }
    }
}
