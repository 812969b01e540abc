/*
 * Shows the matching dialog on the main tab activity for an account-removed or logged-in-elsewhere
 * disconnect. It does nothing for other codes or when no main tab activity exists.
 */
package net.ralrivel.project.megrez.global;

import android.util.Log;

/**
 * 账号被移除或异地登录导致断开连接时，在主界面弹出提示
 */
class DisconnectRunnable implements Runnable {
    /**
     * Error code given by the creating listener; only the two values tested in run lead to any
     * action.
     */
    final int errorCode;
    final ChatConnectionListener owner;

    DisconnectRunnable(ChatConnectionListener owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // -1023: 账号已被移除
        if (errorCode == -1023) {
            if (ActivityManager2.getInstance().mainTabActivity != null) {
                ActivityManager2.getInstance().mainTabActivity.showAccountRemovedDialog();
            }
        // -1014: 账号在其他设备登录
        } else if (errorCode == -1014) {
            Log.d("AppContext", "onDisconnected==========");
            if (ActivityManager2.getInstance().mainTabActivity != null) {
                ActivityManager2.getInstance().mainTabActivity.showConflictDialog();
            }

        }
    }
}
