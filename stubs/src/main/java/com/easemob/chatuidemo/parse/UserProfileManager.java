package com.easemob.chatuidemo.parse;

import com.easemob.applib.controller.HXSDKHelper.HXSyncListener;
import com.easemob.chat.EMChatManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for UserProfileManager of the EaseMob demo helper layer, which kept nicks and avatars
 * on a profile service. Here the profiles live on the app's own server: the nick goes to the chat
 * SDK stand-in, and the contact-info listeners are told that the info is current.
 */
public class UserProfileManager {

	private final List<HXSyncListener> syncContactInfosListeners = new CopyOnWriteArrayList<HXSyncListener>();

	public void addSyncContactInfoListener(HXSyncListener listener) {
		if (listener != null && !syncContactInfosListeners.contains(listener)) {
			syncContactInfosListeners.add(listener);
		}
	}

	public void removeSyncContactInfoListener(HXSyncListener listener) {
		syncContactInfosListeners.remove(listener);
	}

	/**
	 * Tells the contact-info listeners whether a chat account is signed in.
	 */
	public void asyncGetCurrentUserInfo() {
		boolean signedIn = EMChatManager.getInstance().getCurrentUser() != null;
		for (HXSyncListener listener : syncContactInfosListeners) {
			listener.onSyncSucess(signedIn);
		}
	}

	/**
	 * False when no chat account is signed in.
	 */
	public boolean updateParseNickName(String nickName) {
		return EMChatManager.getInstance().updateCurrentUserNick(nickName);
	}
}
