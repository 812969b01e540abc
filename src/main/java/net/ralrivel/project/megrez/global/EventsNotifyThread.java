/*
 * Thread started by ChatConnectionListener once groups and contacts are both synced. It notifies
 * event listeners away from the connection callback's thread.
 */
package net.ralrivel.project.megrez.global;

import com.easemob.applib.controller.HXSDKHelper;

class EventsNotifyThread extends Thread {
    final ChatConnectionListener connectionListener;

    EventsNotifyThread(ChatConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void run() {
        //连接到服务器,同步通讯录成功，同步组成功，才去刷新页面
        HXSDKHelper.getInstance().notifyForRecevingEvents();
    }
}
