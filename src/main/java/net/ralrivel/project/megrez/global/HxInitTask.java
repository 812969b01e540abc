/*
 * Chat setup run on AppContext's pool by initHxAsync. It creates the invite and user DAOs,
 * registers contact, connection and group listeners, loads groups and conversations, and requests
 * the current user's profile.
 */
package net.ralrivel.project.megrez.global;

import android.util.Log;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.db.UserDao;

class HxInitTask implements Runnable {
    final AppContext appContext;

    HxInitTask(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void run() {
        Log.d("Appcontext.initHx", "初始化环信");
        // The DAOs are created before any listener is registered, because InviteMessageCallback
        // reads inviteMessageDao.
        appContext.inviteMessageDao = new InviteMessgeDao(AppContext.appContext);
        appContext.userDao = new UserDao(AppContext.appContext);
        //添加联系人变动监听
        EMContactManager.getInstance().setContactListener(new ContactEventListener(appContext));
        //注册群组和联系人监听
        appContext.connectionListener = new ChatConnectionListener(appContext);
        // The listeners are kept on AppContext so HxLogoutTask can remove these same objects.
        EMChatManager.getInstance().addConnectionListener(appContext.connectionListener);
        appContext.groupChangeListener = new GroupChangeListener(appContext);
        EMGroupManager.getInstance().addGroupChangeListener(appContext.groupChangeListener);
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();

        ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getUserProfileManager().asyncGetCurrentUserInfo();
    }
}
