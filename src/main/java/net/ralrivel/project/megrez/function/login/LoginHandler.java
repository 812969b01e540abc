/*
 * Handler that finishes the business login for LoginActivity. It acts only on messages whose arg1
 * is 589825: arg2 0 means success with the parsed User in obj, and any other arg2 carries an error
 * string. On success it fills in the user's login credentials and caches the username. It then
 * either shows the inactive-account dialog or copies update info and unread count and starts the
 * chat login, whose callback continues the flow.
 */
package net.ralrivel.project.megrez.function.login;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * @ClassName: LoginHandler
 * @Description:登入Handler
 * 
 */
class LoginHandler extends Handler
{
    final LoginActivity activity;
    
    LoginHandler(LoginActivity loginActivity)
    {
        activity = loginActivity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        
        // Messages with any other arg1 match no case and are ignored.
        switch (msg.arg1)
        {
        // 登录
            case 589825:
                if (msg.arg2 == 0)
                {
                    // 登录成功
                    activity.user = (User)msg.obj;
                    // 业务功能中的登录用户名和登录密码进行赋值
                    activity.user.setLoginUsername(activity.loginUsername);
                    activity.user.setPassword(activity.password);
                    activity.user.setCheckedLogin(1);
                    // 获取用户状态
                    activity.checkedState = activity.user.getState();
                    // 缓存用户名
                    activity.dependencies.save("username", activity.loginUsername);
                    // State 2 stops the flow here: no update info is copied and loginToChat is not
                    // called.
                    if (activity.checkedState == 2)
                    {
                        activity.showInactiveAccountDialog();
                    }
                    else
                    {
                        // 同步更新包地址、版本号和强制更新
                        activity.application.setSelectedTarget(activity.user.getAppPackageUrl());
                        activity.application.setSelectedIndex(activity.user.getAppVersionCode());
                        activity.application.setSecondaryIndex(activity.user.getForceUpdate());
                        
                        // 更新未读公告数目
                        activity.notifier.setUnreadCount(activity.user.getUnreadNoticeCount());
                        
                        // 激活状态为1时改为2并提示激活成功
                        if (activity.dependencies.getInt("activeState", 0) == 1)
                        {
                            // Saving 2 makes the activation toast show only once, on the first
                            // successful login after the stored flag was set to 1.
                            activity.dependencies.save("activeState", 2);
                            Toast.makeText(activity, "账号激活成功", Toast.LENGTH_SHORT).show();
                        }
                        
                        // The chat login gets the chat username from the server's user object, not
                        // the typed login name, together with the typed password.
                        activity.loginToChat(activity.user.getUsername(), activity.password);
                    }
                    
                }
                else
                {
                    // 登录失败,解除对话框的阻塞
                    LoadingDialog.dismissLoading();
                    String result = (String)msg.obj;
                    // Example: arg2 -1 with obj "timeout" shows the Login_failed string followed
                    // by "timeout"; any other code shows obj alone.
                    if (msg.arg2 == -1)
                    {
                        // 返回码为-1时拼接登录失败提示，否则直接显示消息
                        Toast.makeText(activity.getApplicationContext(),
                            activity.getString(R.string.Login_failed) + result,
                            Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
        
    }
    
}
