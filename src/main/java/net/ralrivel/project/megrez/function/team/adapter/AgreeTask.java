/*
 * Runs on the worker thread started by agreeInvitation. It accepts the invitation through the chat
 * SDK, as a friend invitation when the group id is null and otherwise as a group application. It
 * then marks the message AGREED in memory and in the invite database, and posts
 * AgreeSuccessRunnable to the UI thread. An exception from any of these steps posts
 * AgreeFailureRunnable instead.
 */
package net.ralrivel.project.megrez.function.team.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.widget.Button;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.domain.InviteMessage;
import com.easemob.chatuidemo.domain.InviteMessage.InviteMesageStatus;

class AgreeTask implements Runnable {
    final InviteMessageAdapter adapter;
    final InviteMessage message;
    final ProgressDialog dialog;
    final Button button;
    final String successText;
    final String failureText;

    AgreeTask(InviteMessageAdapter adapter, InviteMessage message, ProgressDialog dialog, Button button,
            String successText, String failureText) {
        this.adapter = adapter;
        this.message = message;
        this.dialog = dialog;
        this.button = button;
        this.successText = successText;
        this.failureText = failureText;
    }

    public void run() {
        try {
            // 同意好友或群聊申请
            if (message.getGroupId() == null) {
                EMChatManager.getInstance().acceptInvitation(message.getFrom());
            } else {
                EMGroupManager.getInstance().acceptApplication(message.getFrom(), message.getGroupId());
            }
            // 更新db
            message.setStatus(InviteMesageStatus.AGREED);
            // 更新邀请状态状态
            message.setReason("对方同意您的好友申请，和他（她）成为好友");
            ContentValues values = new ContentValues();
            // The status is stored as the enum's ordinal, so reordering the InviteMesageStatus
            // constants would change what stored rows mean.
            values.put("status", message.getStatus().ordinal());
            adapter.messageDao = new InviteMessgeDao(adapter.getContext());
            // Only the status column is written; the reason set above stays in memory only, and
            // the row is picked by sender.
            adapter.messageDao.updateMessage(message.getFrom(), values);

            ((Activity) adapter.context).runOnUiThread(new AgreeSuccessRunnable(this));
        } catch (Exception e) {
            ((Activity) adapter.context).runOnUiThread(new AgreeFailureRunnable(this, e));
        }
    }
}
