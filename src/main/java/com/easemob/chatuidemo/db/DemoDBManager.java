package com.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.domain.InviteMessage;
import com.easemob.chatuidemo.domain.InviteMessage.InviteMesageStatus;
import com.easemob.chatuidemo.domain.User;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.MegrezApplication;

/**
 * Reads and writes the chat database (DbOpenHelper) of the signed-in chat account: contacts,
 * group members' profiles and invitations. The database is opened on first use and closed at
 * logout; each account has its own file.
 */
public class DemoDBManager {

	private static DemoDBManager instance = new DemoDBManager();

	private final Gson gson = new Gson();
	private DbOpenHelper dbHelper;
	private String dbName;

	private DemoDBManager() {
	}

	public static synchronized DemoDBManager getInstance() {
		return instance;
	}

	/**
	 * The file of the account signed in now; another account's file is closed first.
	 */
	private synchronized SQLiteDatabase db() {
		String account = EMChatManager.getInstance().getCurrentUser();
		String name = AppConstants.imDatabaseName + (account == null ? "" : "_" + account) + ".db";
		if (dbHelper != null && !name.equals(dbName)) {
			closeDB();
		}
		if (dbHelper == null) {
			dbHelper = new DbOpenHelper(MegrezApplication.getInstance(), name);
			dbName = name;
		}
		return dbHelper.getWritableDatabase();
	}

	public synchronized void closeDB() {
		if (dbHelper != null) {
			dbHelper.close();
			dbHelper = null;
			dbName = null;
		}
	}

	/**
	 * The account's contacts by username, in the order saved.
	 */
	public synchronized Map<String, User> getContactList() {
		return queryUsers("friend = 1", new String[0]);
	}

	/**
	 * The contacts whose username equals the value, or whose realname, nick or mobile contains
	 * it. Any other column is refused.
	 */
	public synchronized Map<String, User> getContactList(String column, String value) {
		if ("username".equals(column)) {
			return queryUsers("friend = 1 AND username = ?", new String[] { value });
		}
		if ("realname".equals(column) || "nick".equals(column) || "mobile".equals(column)) {
			return queryUsers("friend = 1 AND " + column + " LIKE ?", new String[] { "%" + value + "%" });
		}
		throw new IllegalArgumentException("no contact column " + column);
	}

	/**
	 * Replaces the account's contacts with these.
	 */
	public synchronized void saveContactList(List<User> users) {
		SQLiteDatabase db = db();
		db.beginTransaction();
		try {
			db.delete(DbOpenHelper.CONTACT_TABLE, "friend = 1", null);
			for (User user : users) {
				saveUser(db, user, true);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public synchronized void saveContact(User user) {
		saveUser(db(), user, true);
	}

	public synchronized void deleteContact(String username) {
		db().delete(DbOpenHelper.CONTACT_TABLE, "username = ?", new String[] { username });
	}

	/**
	 * Keeps group members' profiles; a member who is a contact stays one.
	 */
	public synchronized void insertGroupContactList(List<User> users) {
		if (users == null) {
			return;
		}
		SQLiteDatabase db = db();
		for (User user : users) {
			if (user != null && user.getUsername() != null) {
				saveUser(db, user, false);
			}
		}
	}

	/**
	 * Returns the new row's id, also set on the message.
	 */
	public synchronized int saveMessage(InviteMessage message) {
		ContentValues values = new ContentValues();
		values.put("username", message.getFrom());
		values.put("groupid", message.getGroupId());
		values.put("groupname", message.getGroupName());
		values.put("time", message.getTime());
		values.put("reason", message.getReason());
		values.put("status", message.getStatus() == null ? null : message.getStatus().ordinal());
		values.put("realname", message.getRealName());
		values.put("nick", message.getNick());
		values.put("avatar", message.getAvatar());
		int id = (int) db().insert(DbOpenHelper.INVITE_TABLE, null, values);
		message.setId(id);
		return id;
	}

	/**
	 * Newest first.
	 */
	public synchronized List<InviteMessage> getMessagesList() {
		List<InviteMessage> messages = new ArrayList<InviteMessage>();
		Cursor cursor = db().query(DbOpenHelper.INVITE_TABLE, null, null, null, null, null, "id DESC");
		try {
			while (cursor.moveToNext()) {
				InviteMessage message = new InviteMessage();
				message.setId(cursor.getInt(cursor.getColumnIndex("id")));
				message.setFrom(cursor.getString(cursor.getColumnIndex("username")));
				message.setGroupId(cursor.getString(cursor.getColumnIndex("groupid")));
				message.setGroupName(cursor.getString(cursor.getColumnIndex("groupname")));
				message.setTime(cursor.getLong(cursor.getColumnIndex("time")));
				message.setReason(cursor.getString(cursor.getColumnIndex("reason")));
				int status = cursor.getColumnIndex("status");
				if (!cursor.isNull(status)) {
					message.setStatus(InviteMesageStatus.values()[cursor.getInt(status)]);
				}
				message.setRealName(cursor.getString(cursor.getColumnIndex("realname")));
				message.setNick(cursor.getString(cursor.getColumnIndex("nick")));
				message.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
				messages.add(message);
			}
		} finally {
			cursor.close();
		}
		return messages;
	}

	public synchronized boolean isExistMessage(String from) {
		Cursor cursor = db().query(DbOpenHelper.INVITE_TABLE, new String[] { "id" }, "username = ?",
				new String[] { from }, null, null, null);
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	/**
	 * Updates the invitations from that sender.
	 */
	public synchronized void updateMessage(String from, ContentValues values) {
		db().update(DbOpenHelper.INVITE_TABLE, values, "username = ?", new String[] { from });
	}

	/**
	 * Deletes the invitations from that sender, or all of them for a null sender.
	 */
	public synchronized void deleteMessage(String from) {
		if (from == null) {
			db().delete(DbOpenHelper.INVITE_TABLE, null, null);
		} else {
			db().delete(DbOpenHelper.INVITE_TABLE, "username = ?", new String[] { from });
		}
	}

	private Map<String, User> queryUsers(String selection, String[] args) {
		Map<String, User> users = new LinkedHashMap<String, User>();
		Cursor cursor = db().query(DbOpenHelper.CONTACT_TABLE, new String[] { "username", "json" }, selection, args,
				null, null, "rowid");
		try {
			while (cursor.moveToNext()) {
				User user = gson.fromJson(cursor.getString(1), User.class);
				if (user == null) {
					user = new User(cursor.getString(0));
				}
				users.put(cursor.getString(0), user);
			}
		} finally {
			cursor.close();
		}
		return users;
	}

	/**
	 * A profile saved as a group member's keeps the friend mark it already has.
	 */
	private void saveUser(SQLiteDatabase db, User user, boolean friend) {
		ContentValues values = new ContentValues();
		values.put("username", user.getUsername());
		values.put("realname", user.getRealName());
		values.put("nick", user.getNick());
		values.put("mobile", user.getMobile());
		values.put("json", gson.toJson(user));
		if (friend) {
			values.put("friend", 1);
		}
		int updated = db.update(DbOpenHelper.CONTACT_TABLE, values, "username = ?", new String[] { user.getUsername() });
		if (updated == 0) {
			if (!friend) {
				values.put("friend", 0);
			}
			db.insert(DbOpenHelper.CONTACT_TABLE, null, values);
		}
	}
}
