/*
 * Chat-server login callback for the login screen. On success it stores the chat id and password
 * in the chat SDK helper, starts async chat setup, saves the activity's user as the session user,
 * pushes its unread notice count to the notifier, records the sign-in for analytics, then opens
 * the main tab screen and finishes login. On error it hides the loading dialog and hands the
 * message to ErrorToastTask.
 */
package net.ralrivel.project.megrez.function.login;

import android.content.Intent;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import net.ralrivel.project.megrez.global.MegrezApplication;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.umeng.analytics.MobclickAgent;

import net.ralrivel.project.megrez.function.main.MainTabActivity;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * @ClassName: HxLoginCallBack
 * @Description:聊天系统登入回调
 * 
 */
class HxLoginCallBack implements EMCallBack
{
    final LoginActivity activity;
    
    // 聊天账号
    final String username;
    
    HxLoginCallBack(LoginActivity loginActivity, String username)
    {
        activity = loginActivity;
        this.username = username;
    }
    
    @Override
    public void onSuccess()
    {
        DemoHXSDKHelper.getInstance(activity).setHXId(username);
        
        DemoHXSDKHelper.getInstance(activity).setPassword("YOUR_CHAT_PASSWORD");
        
        // Any exception in these steps is only printed, so the nickname update and the
        // loading-dialog dismissal below still run even if the main screen was not opened.
        try
        {
            AppContext.getInstance().initHxAsync();
            
            activity.user.setCheckedLogin(1);
            
            // 保存用户对象
            activity.sessionManager.setCurrentUser(activity.user);
            
            // 更新未读公告数目
            int unReadCount = activity.user.getUnreadNoticeCount();
            
            activity.notifier.setUnreadCount(unReadCount);
            
            MobclickAgent.onProfileSignIn(username);
            
            activity.startActivity(new Intent(activity, MainTabActivity.class));
            
            activity.finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        if (!EMChatManager.getInstance().updateCurrentUserNick(MegrezApplication.currentUserNick.trim()))
        {
            Log.e(LoginActivity.class.getSimpleName(), "update current user nick fail");
        }
        
        LoadingDialog.dismissLoading();
    }
    
    @Override
    public void onProgress(int i, String s)
    {
        
    }
    
    @Override
    public void onError(int i, final String s)
    {
        LoadingDialog.dismissLoading();
        
        // Posting through runOnUiThread keeps the toast and state change on the UI thread,
        // whichever thread calls onError.
        activity.runOnUiThread(new ErrorToastTask(this, s));
        
    }
}
