package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the EaseMob chat SDK's EMContactManager, over the in-process store (ChatStore), which
 * does the chat server's part of a friend request: addContact leaves an invitation for the other
 * account, which hears onContactInvited; its acceptInvitation (EMChatManager) makes both accounts
 * contacts, and then it hears onContactAdded and the inviter onContactAgreed and onContactAdded;
 * its refuseInvitation tells the inviter onContactRefused. An account hears its events on the main
 * thread while it is signed in, with a contact listener set, once the app has said it is ready for
 * them (HXSDKHelper.notifyForRecevingEvents, after the contact and group syncs of a sign-in); until
 * then they are held, as the chat server holds them for an account that is away. deleteContact
 * removes the contact on both sides.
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
		deliverHeldEvents();
	}

	/**
	 * Leaves an invitation from the signed-in account for that account.
	 */
	public void addContact(String username, String reason) throws EaseMobException {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			store.current();
			String user = store.getCurrentUser();
			if (EMChatManager.isBlank(username) || username.equals(user)) {
				throw new EaseMobException(EMChatManager.ERROR_INVALID_USER, "invalid contact: " + username);
			}
			store.account(username).invitations.put(user, reason);
			tell(username, "invited", user, reason);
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

	/**
	 * The signed-in account answers the invitation of the inviter: on accepting, each becomes a
	 * contact of the other.
	 */
	void answerInvitation(String inviter, boolean accept) throws EaseMobException {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			ChatStore.Account account = store.current();
			String user = store.getCurrentUser();
			if (!account.invitations.containsKey(inviter)) {
				throw new EaseMobException("no invitation from " + inviter);
			}
			account.invitations.remove(inviter);
			if (!accept) {
				tell(inviter, "refused", user, null);
				return;
			}
			account.contacts.add(inviter);
			store.account(inviter).contacts.add(user);
			tell(user, "added", inviter, null);
			tell(inviter, "agreed", user, null);
			tell(inviter, "added", user, null);
		}
	}

	/**
	 * Holds the event ({kind, username, reason}) for the account, and gives it at once when the
	 * account is the signed-in one.
	 */
	private void tell(String account, String kind, String username, String reason) {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			store.account(account).heldEvents.add(new String[] {kind, username, reason});
			if (account.equals(store.getCurrentUser())) {
				deliverHeldEvents();
			}
		}
	}

	/**
	 * The app is ready for the signed-in account's contact events (the SDK's setAppInited).
	 */
	public void releaseEvents() {
		synchronized (ChatStore.get()) {
			ChatStore.get().eventsReleased = true;
		}
		deliverHeldEvents();
	}

	/**
	 * Gives the signed-in account's held events to the contact listener on the main thread, as
	 * the connection listeners hear theirs; they stay held while nobody is signed in, the app is
	 * not ready for them or no listener is set.
	 */
	private void deliverHeldEvents() {
		final EMContactListener listener = contactListener;
		final List<String[]> events;
		ChatStore store = ChatStore.get();
		synchronized (store) {
			String user = store.getCurrentUser();
			if (user == null || !store.eventsReleased || listener == null || store.account(user).heldEvents.isEmpty()) {
				return;
			}
			events = new ArrayList<String[]>(store.account(user).heldEvents);
			store.account(user).heldEvents.clear();
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (String[] event : events) {
					if ("invited".equals(event[0])) {
						listener.onContactInvited(event[1], event[2]);
					} else if ("agreed".equals(event[0])) {
						listener.onContactAgreed(event[1]);
					} else if ("refused".equals(event[0])) {
						listener.onContactRefused(event[1]);
					} else {
						listener.onContactAdded(Collections.singletonList(event[1]));
					}
				}
			}
		});
	}
}
