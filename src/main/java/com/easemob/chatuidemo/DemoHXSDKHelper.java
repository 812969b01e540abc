package com.easemob.chatuidemo;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chatuidemo.db.DemoDBManager;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.parse.UserProfileManager;

import java.util.Map;

/**
 * The app's chat helper (the EaseMob demo's DemoHXSDKHelper):
 * the chat account name and the contacts in memory, loaded from the local database on first use.
 */
public class DemoHXSDKHelper extends HXSDKHelper {

	private Map<String, User> contactList;
	private UserProfileManager userProManager;

	private DemoHXSDKHelper() {
		super();
	}

	/**
	 * Makes the one helper on first call; every call hands it the context.
	 */
	public static synchronized DemoHXSDKHelper getInstance(Context context) {
		if (!(me instanceof DemoHXSDKHelper)) {
			new DemoHXSDKHelper();
		}
		me.onInit(context);
		return (DemoHXSDKHelper) me;
	}

	/**
	 * The chat account name set at login; null before.
	 */
	public String getUserName() {
		return getHXId();
	}

	/**
	 * The helper keeps no activities (the app tracks them in ActivityManager2), so there is
	 * nothing to clear.
	 */
	public void clearActivity() {
	}

	/**
	 * Read from the local database when nothing is in memory yet.
	 */
	public synchronized Map<String, User> getContactList() {
		if (contactList == null) {
			contactList = DemoDBManager.getInstance().getContactList();
		}
		return contactList;
	}

	public synchronized void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}

	public synchronized UserProfileManager getUserProfileManager() {
		if (userProManager == null) {
			userProManager = new UserProfileManager();
		}
		return userProManager;
	}

	/**
	 * Also forgets the contacts in memory and closes the account's database.
	 */
	@Override
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		setContactList(null);
		DemoDBManager.getInstance().closeDB();
		super.logout(unbindDeviceToken, callback);
	}
}
