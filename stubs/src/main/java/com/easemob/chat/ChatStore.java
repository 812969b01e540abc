package com.easemob.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the EaseMob chat SDK stand-in: the in-process store that replaces the chat server. It
 * keeps, for every account seen in this process, its conversations, contacts, black list, the
 * friend invitations it has not answered and the contact events not yet told to it, and the groups
 * of all accounts. Nothing is written to disk: a new process starts empty.
 */
final class ChatStore {

	static final class Account {
		final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
		final Set<String> contacts = new LinkedHashSet<String>();
		final Set<String> blackList = new LinkedHashSet<String>();
		/** Inviter → reason, until this account accepts or refuses. */
		final Map<String, String> invitations = new LinkedHashMap<String, String>();
		/** Contact events ({kind, username, reason}) not yet given to the account (see EMContactManager). */
		final List<String[]> heldEvents = new ArrayList<String[]>();
		String nick;
	}

	private static final ChatStore instance = new ChatStore();

	private final Map<String, Account> accounts = new HashMap<String, Account>();
	final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
	private String currentUser;
	/** Whether the app has said, since the sign-in, that it is ready for the account's contact events. */
	boolean eventsReleased;
	private long lastGroupId;

	static ChatStore get() {
		return instance;
	}

	synchronized String getCurrentUser() {
		return currentUser;
	}

	synchronized void setCurrentUser(String username) {
		currentUser = username;
		eventsReleased = false;
		if (username != null) {
			account(username);
		}
	}

	synchronized Account account(String username) {
		Account account = accounts.get(username);
		if (account == null) {
			account = new Account();
			accounts.put(username, account);
		}
		return account;
	}

	/**
	 * The signed-in account; throws when nobody is signed in.
	 */
	synchronized Account current() throws com.easemob.exceptions.EaseMobException {
		if (currentUser == null) {
			throw new com.easemob.exceptions.EaseMobException(EMChatManager.ERROR_NOT_LOGGED_IN, "not logged in");
		}
		return account(currentUser);
	}

	synchronized String newGroupId() {
		long id = System.currentTimeMillis();
		if (id <= lastGroupId) {
			id = lastGroupId + 1;
		}
		lastGroupId = id;
		return String.valueOf(id);
	}

	/**
	 * The conversation of the account with that peer, made when missing.
	 */
	synchronized EMConversation conversation(Account account, String name, EMConversation.EMConversationType type) {
		EMConversation conversation = account.conversations.get(name);
		if (conversation == null) {
			conversation = new EMConversation(name, type);
			account.conversations.put(name, conversation);
		}
		return conversation;
	}

	synchronized List<EMGroup> groupsOf(String username) {
		List<EMGroup> list = new ArrayList<EMGroup>();
		for (EMGroup group : groups.values()) {
			if (group.members.contains(username)) {
				list.add(group);
			}
		}
		return list;
	}
}
