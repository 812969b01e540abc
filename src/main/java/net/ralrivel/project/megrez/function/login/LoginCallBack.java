/*
 * Chat-server login callback used by LoginRetryTask, whose lock object both classes share. Success
 * copies the login name and password from the current session user into the freshly fetched user
 * and replaces the session user with it. It also copies the package URL, version code and
 * force-update flag into AppContext and starts async chat setup. Both success and error end with
 * notifyAll on the lock, so a thread waiting on it resumes either way.
 */
package net.ralrivel.project.megrez.function.login;

import com.easemob.EMCallBack;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.User;

import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.UserSession;

// 聊天服务器登录回调，刷新用户状态并唤醒等待线程
class LoginCallBack implements EMCallBack
{
    final LoginRetryTask activity;
    
    final User user;
    
    LoginCallBack(LoginRetryTask activity, User user)
    {
        this.activity = activity;
        this.user = user;
    }
    
    @Override
    public void onSuccess()
    {
        // All updates are made while holding the lock, so a waiter woken by notifyAll sees the
        // finished session once it reacquires the lock.
        synchronized (activity.lock)
        {
            // 聊天账号设置
            DemoHXSDKHelper.getInstance(MegrezApplication.getInstance()).setHXId(user.getUsername());
            
            DemoHXSDKHelper.getInstance(MegrezApplication.getInstance()).setPassword("YOUR_CHAT_PASSWORD");
            
            // 设置登录帐号userName和登录密码password
            user.setLoginUsername(UserSession.getInstance().getCurrentUser().getLoginUsername());
            user.setPassword(UserSession.getInstance().getCurrentUser().getPassword());
            // 状态设置为成功
            user.setCheckedLogin(3);
            // 将账户信息设置到session中
            UserSession.getInstance().setCurrentUser(user);
            // 将账户信息设置到全局context中
            AppContext appContext = AppContext.getInstance();
            
            appContext.setSelectedTarget(user.getAppPackageUrl());
            
            appContext.setSelectedIndex(user.getAppVersionCode());
            
            appContext.setSecondaryIndex(user.getForceUpdate());
            
            AppContext.getInstance().initHxAsync();
            
            activity.lock.notifyAll();
        }
    }
    
    @Override
    public void onProgress(int i, String s)
    {
        
    }
    
    @Override
    public void onError(int i, String s)
    {
        // 状态设置为聊天登录失败
        UserSession.getInstance().getCurrentUser().setCheckedLogin(4);
        try
        {
            // notifyAll may only be called while holding the lock's monitor, which is why it sits
            // inside synchronized here too.
            synchronized (activity.lock)
            {
                activity.lock.notifyAll();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
    }
}
