package com.easemob.applib.controller;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.EMValueCallBack;
import com.easemob.applib.model.HXSDKModel;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for HXSDKHelper of the EaseMob demo helper layer (com.easemob.applib): the one helper
 * instance (the app's subclass DemoHXSDKHelper), its settings model, the signed-in chat account,
 * the contact and group syncs with the chat SDK stand-in and their listeners. The app's own
 * notifier is global.MessageNotifier, and its chat listeners are set up by global.HxInitTask.
 */
public abstract class HXSDKHelper {

	/**
	 * Told whether a sync with the chat server ended well.
	 */
	public interface HXSyncListener {
		void onSyncSucess(boolean success);
	}

	protected static HXSDKHelper me;

	protected Context appContext;
	protected HXSDKModel hxModel;
	private String hxId;
	private String password;
	private boolean contactsSynced;
	private boolean groupsSynced;
	private boolean alreadyNotified;

	private final List<HXSyncListener> syncContactsListeners = new CopyOnWriteArrayList<HXSyncListener>();
	private final List<HXSyncListener> syncGroupsListeners = new CopyOnWriteArrayList<HXSyncListener>();
	private final List<HXSyncListener> syncBlackListListeners = new CopyOnWriteArrayList<HXSyncListener>();

	protected HXSDKHelper() {
		me = this;
	}

	/**
	 * Null until the app's helper has been made.
	 */
	public static HXSDKHelper getInstance() {
		return me;
	}

	public synchronized void onInit(Context context) {
		if (appContext == null) {
			appContext = context.getApplicationContext();
			hxModel = new HXSDKModel(appContext);
		}
	}

	public HXSDKModel getModel() {
		return hxModel;
	}

	public String getHXId() {
		return hxId;
	}

	public void setHXId(String hxId) {
		this.hxId = hxId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * True while the chat SDK has a signed-in account.
	 */
	public boolean isLogined() {
		return EMChatManager.getInstance().getCurrentUser() != null;
	}

	/**
	 * Signs out of chat and forgets the account and the sync state; the callback, if any, hears
	 * success.
	 */
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		EMChatManager.getInstance().logout();
		hxId = null;
		password = null;
		contactsSynced = false;
		groupsSynced = false;
		alreadyNotified = false;
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public void addSyncContactListener(HXSyncListener listener) {
		addListener(syncContactsListeners, listener);
	}

	public void removeSyncContactListener(HXSyncListener listener) {
		syncContactsListeners.remove(listener);
	}

	public void addSyncGroupListener(HXSyncListener listener) {
		addListener(syncGroupsListeners, listener);
	}

	public void removeSyncGroupListener(HXSyncListener listener) {
		syncGroupsListeners.remove(listener);
	}

	public void addSyncBlackListListener(HXSyncListener listener) {
		addListener(syncBlackListListeners, listener);
	}

	public void removeSyncBlackListListener(HXSyncListener listener) {
		syncBlackListListeners.remove(listener);
	}

	public boolean isContactsSyncedWithServer() {
		return contactsSynced;
	}

	public boolean isGroupsSyncedWithServer() {
		return groupsSynced;
	}

	/**
	 * Hands the contact names of the signed-in account to the callback; the caller finishes the
	 * sync with notifyContactsSyncListener.
	 */
	public void asyncFetchContactsFromServer(EMValueCallBack<List<String>> callback) {
		try {
			List<String> usernames = EMContactManager.getInstance().getContactUserNames();
			callback.onSuccess(usernames);
		} catch (EaseMobException e) {
			callback.onError(e.getErrorCode(), e.getMessage());
		}
	}

	/**
	 * Reads the groups of the signed-in account, marks the groups synced, tells the group sync
	 * listeners, and then the callback.
	 */
	public void asyncFetchGroupsFromServer(EMCallBack callback) {
		try {
			EMGroupManager.getInstance().getGroupsFromServer();
		} catch (EaseMobException e) {
			notifyGroupSyncListeners(false);
			if (callback != null) {
				callback.onError(e.getErrorCode(), e.getMessage());
			}
			return;
		}
		groupsSynced = true;
		notifyGroupSyncListeners(true);
		if (contactsSynced) {
			notifyForRecevingEvents();
		}
		if (callback != null) {
			callback.onSuccess();
		}
	}

	/**
	 * Ends a contact sync: records whether it went well and tells the contact sync listeners.
	 */
	public void notifyContactsSyncListener(boolean success) {
		contactsSynced = success;
		for (HXSyncListener listener : syncContactsListeners) {
			listener.onSyncSucess(success);
		}
	}

	public void notifyGroupSyncListeners(boolean success) {
		for (HXSyncListener listener : syncGroupsListeners) {
			listener.onSyncSucess(success);
		}
	}

	/**
	 * Records, once, that contacts and groups are in place and the app is ready for chat events:
	 * the contact events held for the signed-in account are given now, later ones at once.
	 */
	public synchronized void notifyForRecevingEvents() {
		if (alreadyNotified) {
			return;
		}
		alreadyNotified = true;
		EMContactManager.getInstance().releaseEvents();
	}

	private static void addListener(List<HXSyncListener> listeners, HXSyncListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
}
