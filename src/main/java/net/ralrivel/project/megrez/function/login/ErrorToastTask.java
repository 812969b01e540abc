/*
 * Runnable posted to the UI thread after a failed chat login; it changes the login state of the
 * activity's user, then shows the error text as a short toast using the application context.
 */
package net.ralrivel.project.megrez.function.login;

import android.widget.Toast;


/**
 * @ClassName: ErrorToastTask
 * @Description:显示Toast信息的任务
 * 
 */
class ErrorToastTask implements Runnable
{
    ErrorToastTask(HxLoginCallBack hxLoginCallBack, String s)
    {
        callback = hxLoginCallBack;
        errorMessage = s;
    }
    
    final HxLoginCallBack callback;
    
    final String errorMessage;
    
    @Override
    public void run()
    {
        // 状态设置为聊天登录失败（会话用户在聊天登录成功后才保存）
        callback.activity.user.setCheckedLogin(4);
        
        Toast.makeText(callback.activity.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
