/*
 * Keeps one process-wide record of the app's open screens. Each pushed BaseActivity goes on a
 * stack, and the current, splash and main tab screens are held in separate public fields.
 * finishAllActivities pops and finishes every stacked screen, drops the current and main tab
 * references and finishes the splash screen; exit only calls it. Stack operations lock on the
 * stack object, while setting and reading the current screen lock on the manager itself.
 */
package net.ralrivel.project.megrez.global;

import android.app.Activity;

import java.util.Stack;

import net.ralrivel.project.megrez.base.BaseActivity;
import net.ralrivel.project.megrez.function.main.MainTabActivity;
import net.ralrivel.project.megrez.function.main.SplashActivity;

public class ActivityManager2 {

    /**
     * Created by the first getInstance call and reused after that.
     */
    private static ActivityManager2 instance;

    /**
     * 当前活动的视图
     */
    public BaseActivity currentActivity;
    /**
     * 启动页.
     */
    public SplashActivity splashActivity;
    /**
     * 主页.
     */
    public MainTabActivity mainTabActivity;
    /**
     * 存储所有的活动
     */
    private Stack<BaseActivity> activityStack;

    private ActivityManager2() {
        activityStack = new Stack<BaseActivity>();
    }

    /**
     * 单例，获取此类的实例
     *
     * @return 返回此类的实例
     */
    public static ActivityManager2 getInstance() {
        if (instance == null) {
            instance = new ActivityManager2();
        }
        return instance;
    }

    /**
     * 压入栈
     *
     * @param activity 加入栈的活动
     */
    public void pushActivity(BaseActivity activity) {
        if (null != activityStack) {
            synchronized (activityStack) {
                activityStack.push(activity);
            }
        }
    }

    /**
     * 弹出栈
     *
     * @return 返回弹出栈的活动
     */
    public Activity popActivity() {
        Activity activity = null;
        if (null != activityStack) {
            synchronized (activityStack) {
                // Popping an empty Stack throws EmptyStackException, so an empty stack returns
                // null instead.
                if (!activityStack.empty()) {
                    // 从栈顶取到一个活动，同时拿掉
                    activity = activityStack.pop();
                }
            }
        }
        return activity;
    }

    /**
     * 设置当前活动
     *
     * @param activity 当前活动
     */
    public synchronized void setCurrentActivity(BaseActivity activity) {
        currentActivity = activity;
    }

    /**
     * 清空所有活动以及内存数据
     */
    public void finishAllActivities() {
        if (null != activityStack) {
            synchronized (activityStack) {
                while (!activityStack.empty()) {
                    Activity a = activityStack.pop();
                    if (null != a) {
                        a.finish();
                    }
                }
            }
            // mainTabActivity is only dropped here, not finished; it is finished only if it was
            // also on the stack above.
            currentActivity = null;
            mainTabActivity = null;
            if (null != splashActivity) {
                splashActivity.finish();
                splashActivity = null;
            }
        }
    }

    /**
     * 获取当前活动页面
     *
     * @return 返回当前活动页面
     */
    public synchronized BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    public void exit() {
        // 清楚所有页面
        finishAllActivities();
    }
}
