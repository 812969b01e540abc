package net.ralrivel.project.megrez.global;

import android.util.Log;

import com.easemob.EMCallBack;

/**
 * Ends a group sync: the chat helper has already marked the groups synced and told its listeners,
 * so this only records the outcome.
 */
class GroupsSyncCallback implements EMCallBack {
    final AppContext appContext;

    GroupsSyncCallback(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onSuccess() {
        Log.d("AppContext", "群组同步完成");
    }

    @Override
    public void onError(int code, String message) {
        Log.d("AppContext", "群组同步失败: " + code + " " + message);
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
