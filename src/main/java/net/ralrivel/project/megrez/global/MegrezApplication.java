/*
 * Starts the app-wide services when the process starts: it publishes itself as the static
 * instance, initialises AppContext and LogcatManager with itself, then installs CrashHandler as
 * the default uncaught-exception handler.
 */
package net.ralrivel.project.megrez.global;

import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.view.WindowManager;

import net.ralrivel.project.megrez.log.LogcatManager;

/**
 * <pre>
 * Application启动类
 * </pre>
 */
public class MegrezApplication extends MultiDexApplication {
    private static MegrezApplication instance;

    /** 日志标识*/
    private static String logTag = "MegrezApplicationContext";
    /** 窗口管理器的布局参数*/
    private WindowManager.LayoutParams layoutParams;
    /** 聊天账号的昵称，登录聊天后交给聊天系统*/
    public static String currentUserNick = "";

    public MegrezApplication() {
        super();
        layoutParams = new WindowManager.LayoutParams();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized MegrezApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(logTag, "应用启动！");
        // The static instance is set first, so code that AppContext.init runs can call
        // MegrezApplication.getInstance().
        instance = this;
        AppContext.getInstance().init(this);
        LogcatManager.getInstance().init(this);
        // Installed last, so a failure inside the init calls above still reaches the platform's
        // default handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, null));
    }

}
