/*
 * Reloads the cached course list from VideoDao on every broadcast it receives and stores it in the
 * activity's cacheList field.
 */
package net.ralrivel.project.megrez.function.educational;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.ralrivel.project.megrez.storage.db.VideoDao;

/**
 * 课程缓存广播接收器
 */
class CourseCacheReceiver extends BroadcastReceiver {
    final CourseCacheActivity activity;

    CourseCacheReceiver(CourseCacheActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VideoDao videoDao = new VideoDao(activity);
        try {
            activity.cacheList = videoDao.getCacheList();
            // While the activity is editing, cacheList is still replaced but the adapter keeps the
            // entities it shows. A null or empty list never reaches the adapter.
            if (!activity.editing) {
                if (activity.cacheList != null && !activity.cacheList.isEmpty()) {
                    if (activity.adapter != null) {
                        activity.adapter.setCourseEntities(activity.cacheList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
