package net.ralrivel.project.megrez.function.chat;

import android.app.ProgressDialog;
import android.content.ContentValues;

import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.domain.InviteMessage.InviteMesageStatus;

/**
 * Refuses the shown invitation (a friend's through the chat SDK, so the inviter hears of it): the
 * message is stored as refused; runs off the UI thread.
 */
class FriendRefuseCallback implements Runnable {
	final NewFriendsMsgDetailActivity activity;
	final ProgressDialog progressDialog;

	FriendRefuseCallback(NewFriendsMsgDetailActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		try {
			if (activity.message.getGroupId() == null) {
				EMChatManager.getInstance().refuseInvitation(activity.message.getFrom());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.message.setStatus(InviteMesageStatus.REFUSED);
		ContentValues values = new ContentValues();
		values.put("status", activity.message.getStatus().ordinal());
		new InviteMessgeDao(activity).updateMessage(activity.message.getFrom(), values);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressDialog.dismiss();
				activity.setResult(2);
			}
		});
	}
}
