package net.ralrivel.project.megrezlib.util;

import android.content.Context;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ListView;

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
