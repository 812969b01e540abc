/*
 * Ends the app's process on its own thread one second after logoutAndGoHome starts it. Before the
 * kill it shuts down AppContext's shared executor and notifies the analytics agent.
 */
package net.ralrivel.project.megrez.global;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

class AppCloser implements Runnable {
    final AppContext appContext;

    AppCloser(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void run() {
        try {
            // The pause gives the home intent and the logout steps issued just before this thread
            // started time to run. An interrupt only prints a trace, and shutdown still goes
            // ahead.
            Thread.sleep(1000);
        } catch (InterruptedException e) {

            e.printStackTrace();
        }

        if (appContext.executor != null && !appContext.executor.isShutdown()) {
            // shutdown lets queued tasks finish but refuses new ones.
            appContext.executor.shutdown();
        }
        MobclickAgent.onKillProcess(MegrezApplication.getInstance());
        Log.d("Appcontext.closeApp", "关闭程序.....");

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);

        ActivityManager manager = (ActivityManager) MegrezApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        manager.killBackgroundProcesses(MegrezApplication.getInstance().getPackageName());
    }
}
