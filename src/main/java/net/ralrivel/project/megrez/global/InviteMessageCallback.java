/*
 * Completes an incoming invitation once the inviter's profile arrives. It copies real name, nick
 * and avatar onto the message, then saves it or updates that sender's row. It bumps the
 * new-friends unread count and alerts the user. Needs inviteMessageDao from HxInitTask.
 */
package net.ralrivel.project.megrez.global;

import android.content.ContentValues;
import android.util.Log;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.InviteMessage;
import com.easemob.chatuidemo.domain.User;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrezlib.http.ApiCallback;
import net.ralrivel.project.megrezlib.http.ApiResponse;
import net.ralrivel.project.megrezlib.util.StringUtils2;

class InviteMessageCallback implements ApiCallback {
    final AppContext appContext;
    final InviteMessage message;

    InviteMessageCallback(AppContext appContext, InviteMessage msg) {
        this.appContext = appContext;
        this.message = msg;
    }

    @Override
    public void onSuccess(String method, Map<String, String> formParams,
                        ApiResponse apiResponse, Object responsePayload) {
        // On a nonzero code nothing is saved, but conversations are still refreshed.
        if (apiResponse.code != 0) {
            Log.d("saveInviteMsg", "取邀请信息错误：" + apiResponse.message);
        } else {
            List<User> userList = (List<User>) responsePayload;

            // An empty result returns early and skips the refresh too.
            if (userList == null || userList.size() == 0) {
                return;
            }
            User user = userList.get(0);
            List<InviteMessage> inviteList = appContext.inviteMessageDao.getMessagesList();

            // This pass only logs senders already stored; the save below still runs for them.
            for (InviteMessage inviteMsg : inviteList) {
                if (inviteMsg.getFrom().equals(user.getUsername())) {
                    Log.d("onContactAgreed", user.getUsername() + "同意请求重复");
                }
            }

            message.setRealName(user.getRealName());
            message.setNick(user.getNick());
            message.setAvatar(StringUtils2.isBlank(user.getAvatar()) ? null : user.getAvatar());
            try {
                // There is one row per sender. An existing row gets only realname, reason and
                // status (as the enum ordinal), so nick and avatar keep their old values. A
                // database error is printed and the alert still follows.
                if (!appContext.inviteMessageDao.isExistMessage(message.getFrom())) {
                    appContext.inviteMessageDao.saveMessage(message);
                } else {
                    ContentValues conentValues = new ContentValues();
                    conentValues.put("realname", message.getRealName());
                    conentValues.put("reason", message.getReason());
                    conentValues.put("status", message.getStatus().ordinal());
                    appContext.inviteMessageDao.updateMessage(message.getFrom(), conentValues);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Contact sync adds this entry. Until that sync has run it is absent and no count
            // changes.
            User newFriends = ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList().get("item_new_friends");
            if (newFriends != null) {
                newFriends.setUnreadMsgCount(newFriends.getUnreadMsgCount() + 1);
            }

            MessageNotifier.getInstance().alertUser(null);
        }
        appContext.refreshConversations();
    }

    @Override
    public void onFailure(String method, ApiResponse apiResponse) {
        Log.d("http_error", apiResponse.message);
    }
}
