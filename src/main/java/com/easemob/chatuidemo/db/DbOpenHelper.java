package com.easemob.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat database: the contacts (friends, and the profiles of group members met in chat) and
 * the friend and group invitations. One file per chat account, named from
 * AppConstants.imDatabaseName.
 */
public class DbOpenHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;

	static final String CONTACT_TABLE = "contacts";
	static final String INVITE_TABLE = "new_friends_msgs";

	DbOpenHelper(Context context, String name) {
		super(context, name, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// friend: 1 for a contact of the account, 0 for a group member's profile
		db.execSQL("CREATE TABLE " + CONTACT_TABLE + " (username TEXT PRIMARY KEY, realname TEXT, nick TEXT, "
				+ "mobile TEXT, friend INTEGER NOT NULL DEFAULT 0, json TEXT)");
		db.execSQL("CREATE TABLE " + INVITE_TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, "
				+ "groupid TEXT, groupname TEXT, time INTEGER, reason TEXT, status INTEGER, realname TEXT, "
				+ "nick TEXT, avatar TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
