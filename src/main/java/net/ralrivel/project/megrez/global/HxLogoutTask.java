/*
 * Chat teardown run on a new thread by destroyHxSession. It removes whichever of HxInitTask's
 * listeners were set, then logs out of the chat SDK.
 */
package net.ralrivel.project.megrez.global;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.DemoHXSDKHelper;

class HxLogoutTask implements Runnable {
    final AppContext appContext;

    HxLogoutTask(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void run() {
        if (appContext.connectionListener != null) {
            EMChatManager.getInstance().removeConnectionListener(appContext.connectionListener);
        }

        if (appContext.groupChangeListener != null) {
            EMGroupManager.getInstance().removeGroupChangeListener(appContext.groupChangeListener);
        }

        // With no callback passed, the logout result is not observed here.
        DemoHXSDKHelper.getInstance().logout(false, null);
    }

}
