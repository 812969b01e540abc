package net.ralrivel.project.megrez.function.chat;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.domain.InviteMessage.InviteMesageStatus;

import net.ralrivel.project.cjjskjdx.R;

/**
 * Accepts the friend invitation (or the group application) of the shown message and stores it as
 * agreed; runs off the UI thread.
 */
class FriendAcceptCallback implements Runnable {
	final NewFriendsMsgDetailActivity activity;
	final ProgressDialog progressDialog;

	FriendAcceptCallback(NewFriendsMsgDetailActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		try {
			if (activity.message.getGroupId() == null) {
				EMChatManager.getInstance().acceptInvitation(activity.message.getFrom());
			} else {
				EMGroupManager.getInstance().acceptApplication(activity.message.getFrom(), activity.message.getGroupId());
			}
			activity.message.setStatus(InviteMesageStatus.AGREED);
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
		} catch (final Exception e) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					progressDialog.dismiss();
					Toast.makeText(activity, activity.getString(R.string.Agree_with_failure) + e.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
