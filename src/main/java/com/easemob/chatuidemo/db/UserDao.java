package com.easemob.chatuidemo.db;

import android.content.Context;

import com.easemob.chatuidemo.domain.User;

import java.util.List;

/**
 * The account's contacts in the chat database (through DemoDBManager).
 */
public class UserDao {

	public UserDao(Context context) {
	}

	/**
	 * Replaces the stored contacts with these.
	 */
	public void saveContactList(List<User> contactList) {
		DemoDBManager.getInstance().saveContactList(contactList);
	}

	public void saveContact(User user) {
		DemoDBManager.getInstance().saveContact(user);
	}

	public void deleteContact(String username) {
		DemoDBManager.getInstance().deleteContact(username);
	}
}
