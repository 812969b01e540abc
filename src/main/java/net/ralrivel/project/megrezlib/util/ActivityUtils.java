package net.ralrivel.project.megrezlib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

public class ActivityUtils {

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * The device's Android id, sent with every request as deviceId.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Class name of the activity on top of this app's task, null when there is none.
     */
    public static String getTopActivityName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return null;
        }
        return tasks.get(0).topActivity.getClassName();
    }

    /**
     * Sets a ListView nested in a scrolling parent to the full height of its rows.
     */
    public static void setListViewHeight(ListView listView) {
        if (listView.getAdapter() == null) {
            return;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = ListViewUtils.getListViewHeight(listView);
        listView.setLayoutParams(params);
    }
}
