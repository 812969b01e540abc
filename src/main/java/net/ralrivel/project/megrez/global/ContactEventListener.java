/*
 * Reacts to chat-SDK contact events for the application context held in owner. Added names are
 * turned into full user records by an HTTP lookup that ContactsLoadCallback finishes. Deleted
 * names leave both the SDK contact map and the database, and an open chat with them is closed on
 * the UI thread. Invitations, agreements and refusals become InviteMessage objects for
 * owner.handleInviteMessage.
 */
package net.ralrivel.project.megrez.global;

import android.app.Activity;
import android.util.Log;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMContactListener;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.InviteMessage;
import com.easemob.chatuidemo.domain.InviteMessage.InviteMesageStatus;
import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrez.dictionary.ToggleButtonTypeEnum;
import net.ralrivel.project.megrez.util.AppUtils;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrezlib.util.JsonUtils;

public class ContactEventListener implements EMContactListener {
    final AppContext owner;

    public ContactEventListener(AppContext owner) {
        this.owner = owner;
    }

    @Override
    public void onContactAdded(List<String> usernameList) {
        // 保存增加的联系人
        Map<String, String> params = new HashMap<>();
        // The names go to the server as one JSON array string under "usernames". The reply is
        // parsed as List<User> via UserListTypeToken2 and handled later in ContactsLoadCallback,
        // so nothing is stored here.
        params.put("usernames", JsonUtils.toJson(usernameList));
        HttpRequestHelper.post(ApiMethods.findByUsernames, AppConstants.apiVersion, params, new ContactsLoadCallback(this), new UserListTypeToken2(this));

    }

    @Override
    public void onContactDeleted(List<String> usernameList) {

        // Each name is removed from the cached map and the database in turn. A name missing from
        // the map is a no-op there.
        Map<String, User> localUsers = ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList();
        for (String username : usernameList) {
            localUsers.remove(username);
            owner.userDao.deleteContact(username);
        }
        // The notice must run on the UI thread, so it is posted through the current activity. With
        // no activity, it is skipped, but the removal above has still happened.
        Activity currentActivity = ActivityManager2.getInstance().currentActivity;
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new RemovedContactNotifier(this, usernameList));
        }
        owner.refreshConversations();
    }

    @Override
    public void onContactInvited(String username, String reason) {
        // 删除该用户之前发来的好友邀请，避免重复

        Log.d(username, username + "申请加你为好友");

        List<InviteMessage> msgs = owner.inviteMessageDao.getMessagesList();

        for (InviteMessage inviteMessage : msgs) {
            // Only entries without a group id match, so a group application from the same user
            // survives this cleanup.
            if (inviteMessage.getGroupId() == null && inviteMessage.getFrom().equals(username)) {
                owner.inviteMessageDao.deleteMessage(username);
            }
        }
        // 自己封装的javabean
        InviteMessage msg = new InviteMessage();
        msg.setFrom(username);
        msg.setTime(System.currentTimeMillis());
        msg.setReason(reason);
        msg.setStatus(InviteMesageStatus.BEINVITEED);
        // 是否开启好友验证
        if (!AppContext.getInstance().toggleSwitch(ToggleButtonTypeEnum.FriendsValidation.getValue())) {
            // With validation off, the invitation is accepted at once and is never kept as a
            // pending message.
            AppUtils.acceptInvitation(msg);
        } else {
            owner.handleInviteMessage(msg);
        }
    }

    @Override
    public void onContactAgreed(String username) {
        Log.d("onContactAgreed", username + "同意了你的好友请求");
        InviteMessage msg = new InviteMessage();
        msg.setFrom(username);
        msg.setTime(System.currentTimeMillis());
        msg.setReason("同意了你的好友请求");
        msg.setStatus(InviteMesageStatus.BEAGREED);
        owner.preferences = AppContext.instance.getPreferences();
        // 标记成功添加上好友后还未确认的联系人信息
        boolean becomeFriendFirst = true;
        // The key joins current user, fixed text and sender, e.g. user a agreed by b gives
        // "abecome_friend_fristb", one flag per pair. A logged-in user is required here.
        owner.preferences.save(UserSession.getInstance().getCurrentUser().getUsername() + "become_friend_frist" + msg.getFrom(), becomeFriendFirst);
        owner.handleInviteMessage(msg);
    }

    @Override
    public void onContactRefused(String username) {
        Log.d(username, username + "拒绝了你的好友请求");
        InviteMessage msg = new InviteMessage();
        msg.setFrom(username);
        msg.setTime(System.currentTimeMillis());
        msg.setReason("拒绝了你的好友申请");
        // Stored like an agreement, but no preference flag is set.
        msg.setStatus(InviteMesageStatus.BEREFUSED);
        owner.handleInviteMessage(msg);
    }

}
