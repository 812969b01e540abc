package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the EaseMob chat SDK's EMContactManager, over the in-process store (ChatStore).
 * With no other party to answer, an invitation sent by addContact counts as agreed at once: both
 * accounts become contacts of each other and the contact listener hears onContactAgreed and
 * onContactAdded. deleteContact removes the contact on both sides.
 */
public class EMContactManager {

	private static EMContactManager instance;

	EMContactListener contactListener;

	private EMContactManager() {
	}

	public static synchronized EMContactManager getInstance() {
		if (instance == null) {
			instance = new EMContactManager();
		}
		return instance;
	}

	public void setContactListener(EMContactListener listener) {
		contactListener = listener;
	}

	public void addContact(String username, String reason) throws EaseMobException {
		makeContacts(username);
		EMContactListener listener = contactListener;
		if (listener != null) {
			listener.onContactAgreed(username);
			listener.onContactAdded(Collections.singletonList(username));
		}
	}

	public void deleteContact(String username) throws EaseMobException {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			ChatStore.Account account = store.current();
			if (!account.contacts.remove(username)) {
				throw new EaseMobException("not a contact: " + username);
			}
			store.account(username).contacts.remove(store.getCurrentUser());
		}
	}

	public List<String> getContactUserNames() throws EaseMobException {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			return new ArrayList<String>(store.current().contacts);
		}
	}

	/**
	 * Empty while nobody is signed in.
	 */
	public List<String> getBlackListUsernames() {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			String user = store.getCurrentUser();
			return user == null ? new ArrayList<String>() : new ArrayList<String>(store.account(user).blackList);
		}
	}

	void makeContacts(String username) throws EaseMobException {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			ChatStore.Account account = store.current();
			if (EMChatManager.isBlank(username) || username.equals(store.getCurrentUser())) {
				throw new EaseMobException(EMChatManager.ERROR_INVALID_USER, "invalid contact: " + username);
			}
			account.contacts.add(username);
			store.account(username).contacts.add(store.getCurrentUser());
		}
	}
}
