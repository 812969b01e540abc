package com.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;

import com.easemob.chatuidemo.domain.InviteMessage;

import java.util.List;

/**
 * The friend invitations and group applications in the chat database (through DemoDBManager),
 * kept by sender. The columns an update may set are realname, reason and status (the status's
 * ordinal).
 */
public class InviteMessgeDao {

	public InviteMessgeDao(Context context) {
	}

	public Integer saveMessage(InviteMessage message) {
		return DemoDBManager.getInstance().saveMessage(message);
	}

	/**
	 * Newest first.
	 */
	public List<InviteMessage> getMessagesList() {
		return DemoDBManager.getInstance().getMessagesList();
	}

	public boolean isExistMessage(String from) {
		return DemoDBManager.getInstance().isExistMessage(from);
	}

	public void updateMessage(String from, ContentValues values) {
		DemoDBManager.getInstance().updateMessage(from, values);
	}

	/**
	 * A null sender deletes every invitation.
	 */
	public void deleteMessage(String from) {
		DemoDBManager.getInstance().deleteMessage(from);
	}
}
