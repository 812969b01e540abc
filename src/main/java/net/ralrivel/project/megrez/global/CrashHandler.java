/*
 * Serves as the process's default uncaught-exception handler: it renders the throwable's stack
 * trace into a string, logs it at error level, and asks AppContext to log out and go home from
 * whichever screen ActivityManager2 records as current.
 */
package net.ralrivel.project.megrez.global;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录日志.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * 上下文.
     */
    private Context context;
    private final Class<?> activityClass;

    public CrashHandler(Context context, Class<?> activityClass) {
        this.context = context;
        this.activityClass = activityClass;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (context != null) {
            context = null;
        }
        // The StringWriter collects what printStackTrace writes through the PrintWriter, giving
        // the whole trace, causes included, as one string.
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        ex.printStackTrace(printWriter);
        String stacktrace = result.toString();
        Log.e("uncaughtException:", stacktrace);
        AppContext.getInstance().logoutAndGoHome(ActivityManager2.getInstance().currentActivity);
    }
}
