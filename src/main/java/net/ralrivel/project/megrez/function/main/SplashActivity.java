package net.ralrivel.project.megrez.function.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.easemob.chatuidemo.domain.User;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.BaseActivity;
import net.ralrivel.project.megrez.brand.TenantResources;
import net.ralrivel.project.megrez.function.login.LoginActivity;
import net.ralrivel.project.megrez.function.login.LoginRetryTask;
import net.ralrivel.project.megrez.global.ActivityManager2;
import net.ralrivel.project.megrezlib.util.JsonUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 启动页：显示片刻后打开登录页；记得上次登录的用户（且不是要求重新登录）时直接进入首页，
 * 并在后台重新登录。通知带来的 notifationMessage / isNotification 转交给首页。
 */
public class SplashActivity extends BaseActivity
{
    /** 启动页停留时间（毫秒） */
    static final long SPLASH_DELAY = 1000L;
    
    private Handler handler = new Handler();
    
    /**
     * 打开下一个页面
     */
    final void openNext()
    {
        if (isFinishing())
        {
            return;
        }
        Intent intent;
        User lastUser = null;
        String lastUserJson = dependencies.getString("last_login_user", "");
        if (!getIntent().getBooleanExtra("needReLogin", false) && StringUtils2.isNotBlank(lastUserJson))
        {
            lastUser = JsonUtils.fromJson(lastUserJson, User.class);
        }
        if (lastUser != null)
        {
            // 上次登录的用户：进入首页，后台重新登录（checkedLogin 为 2 时 LoginRetryTask 重试）
            lastUser.setCheckedLogin(2);
            sessionManager.setCurrentUser(lastUser);
            application.executeAsync(new LoginRetryTask());
            intent = new Intent(this, MainTabActivity.class);
            intent.putExtra("notifationMessage", getIntent().getSerializableExtra("notifationMessage"));
            intent.putExtra("isNotification", getIntent().getBooleanExtra("isNotification", false));
        }
        else
        {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityManager2.getInstance().splashActivity = this;
        setContentView(R.layout.activity_splash);
        ImageView logo = (ImageView)findViewById(R.id.splash_logo_iv);
        logo.setImageResource(TenantResources.getInstance().getDeskLogoRes());
        handler.postDelayed(new SplashRedirectTask(this), SPLASH_DELAY);
    }
    
    @Override
    protected void onDestroy()
    {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
