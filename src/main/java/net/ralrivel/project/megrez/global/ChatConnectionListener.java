/*
 * Reacts to chat server connection changes. On connect, it notifies event listeners when groups
 * and contacts are both synced, or else starts whichever sync is missing. On disconnect, it hands
 * the error code to DisconnectRunnable on the current screen's UI thread.
 */
package net.ralrivel.project.megrez.global;

import com.easemob.EMConnectionListener;
import com.easemob.applib.controller.HXSDKHelper;

import android.app.Activity;

import net.ralrivel.project.cjjskjdx.R;

public class ChatConnectionListener implements EMConnectionListener {
    final AppContext appContext;

    public ChatConnectionListener(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onConnected() {
        boolean groupSynced = HXSDKHelper.getInstance().isGroupsSyncedWithServer();
        boolean contactSynced = HXSDKHelper.getInstance().isContactsSyncedWithServer();
        // Notification runs on its own thread. When a sync is pending, the sync callbacks take
        // over instead, and ContactsFetchCallback notifies once groups are also synced.
        if (groupSynced && contactSynced) {
            new EventsNotifyThread(this).start();
        } else {
            if (!groupSynced) {
                appContext.fetchGroupsFromServer();
            }
            if (!contactSynced) {
                appContext.fetchContactsFromServer();
            }
        }
    }

    @Override
    public void onDisconnected(final int error) {
        AppContext.appContext.getResources().getString(R.string.can_not_connect_chat_server_connection);
        AppContext.appContext.getResources().getString(R.string.the_current_network);
        // Does nothing if no current activity is registered.
        Activity activity = ActivityManager2.getInstance().currentActivity;
        if (activity != null) {
            activity.runOnUiThread(new DisconnectRunnable(this, error));
        }
    }
}
