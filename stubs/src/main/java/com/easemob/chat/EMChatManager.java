package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMEventListener;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the EaseMob chat SDK's EMChatManager. There is no chat server: login accepts any
 * non-blank account name and password, and the account's conversations live in the in-process
 * store (ChatStore). Sending a message puts it in the sender's conversation and, as received
 * (unread), in the conversation of each receiving account. Callbacks and event listeners are
 * called on the caller's thread, before the call returns; connection and contact listeners hear
 * theirs on the main thread.
 * <p>
 * deliverMessage is the stand-in's one addition: it is where a message from another party (the
 * back end's command messages, a peer's chat message) enters, as the chat server would push it.
 */
public class EMChatManager {

	/** Error code for a blank account name or password. */
	public static final int ERROR_INVALID_USER = -1005;
	/** Error code for a call that needs a signed-in account. */
	public static final int ERROR_NOT_LOGGED_IN = -1001;

	private static EMChatManager instance;

	private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
	private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();

	private EMChatManager() {
	}

	public static synchronized EMChatManager getInstance() {
		if (instance == null) {
			instance = new EMChatManager();
		}
		return instance;
	}

	/**
	 * Signs the account in when name and password are both non-blank, then tells the connection
	 * listeners registered before the call that it is connected; otherwise answers
	 * ERROR_INVALID_USER.
	 */
	public void login(String username, String password, EMCallBack callback) {
		if (isBlank(username) || isBlank(password)) {
			if (callback != null) {
				callback.onError(ERROR_INVALID_USER, "invalid user name or password");
			}
			return;
		}
		// Listeners added from here on are told by addConnectionListener, so none hears it twice.
		List<EMConnectionListener> listeners = new ArrayList<EMConnectionListener>(connectionListeners);
		ChatStore.get().setCurrentUser(username.trim());
		if (callback != null) {
			callback.onSuccess();
		}
		for (EMConnectionListener listener : listeners) {
			tellConnected(listener);
		}
	}

	/**
	 * Connection events reach the listener on the main thread, where the app's requests that they
	 * start can be answered.
	 */
	private static void tellConnected(final EMConnectionListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onConnected();
			}
		});
	}

	public void logout() {
		ChatStore.get().setCurrentUser(null);
	}

	/**
	 * Null while nobody is signed in.
	 */
	public String getCurrentUser() {
		return ChatStore.get().getCurrentUser();
	}

	/**
	 * False when nobody is signed in.
	 */
	public boolean updateCurrentUserNick(String nick) {
		try {
			ChatStore.Account account = ChatStore.get().current();
			synchronized (ChatStore.get()) {
				account.nick = nick;
			}
			return true;
		} catch (EaseMobException e) {
			return false;
		}
	}

	/**
	 * Accepts the friend invitation from that account (see EMContactManager).
	 */
	public void acceptInvitation(String username) throws EaseMobException {
		EMContactManager.getInstance().answerInvitation(username, true);
	}

	/**
	 * Refuses the friend invitation from that account (see EMContactManager).
	 */
	public void refuseInvitation(String username) throws EaseMobException {
		EMContactManager.getInstance().answerInvitation(username, false);
	}

	/**
	 * A listener added while an account is signed in is told that it is connected.
	 */
	public void addConnectionListener(EMConnectionListener listener) {
		if (listener == null || connectionListeners.contains(listener)) {
			return;
		}
		connectionListeners.add(listener);
		if (getCurrentUser() != null) {
			tellConnected(listener);
		}
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	/**
	 * Registering a listener again replaces the events it listens to.
	 */
	public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
		synchronized (eventListeners) {
			eventListeners.put(listener, new ArrayList<EMNotifierEvent.Event>(Arrays.asList(events)));
		}
	}

	public void unregisterEventListener(EMEventListener listener) {
		synchronized (eventListeners) {
			eventListeners.remove(listener);
		}
	}

	/**
	 * The conversations are kept in memory, so there is nothing to load.
	 */
	public void loadAllConversations() {
	}

	/**
	 * Empty while nobody is signed in.
	 */
	public Hashtable<String, EMConversation> getAllConversations() {
		String user = getCurrentUser();
		if (user == null) {
			return new Hashtable<String, EMConversation>();
		}
		return ChatStore.get().account(user).conversations;
	}

	/**
	 * The conversation with a user, or with a group when a group has that id; made when missing.
	 */
	public EMConversation getConversation(String username) {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			EMConversation.EMConversationType type = store.groups.containsKey(username)
					? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
			String user = getCurrentUser();
			if (user == null) {
				return new EMConversation(username, type);
			}
			return store.conversation(store.account(user), username, type);
		}
	}

	public boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
		EMConversation removed = getAllConversations().remove(username);
		if (removed != null && deleteMessages) {
			removed.clear();
		}
		return removed != null;
	}

	/**
	 * Empties the conversation and keeps it.
	 */
	public boolean clearConversation(String username) {
		EMConversation conversation = getAllConversations().get(username);
		if (conversation == null) {
			return false;
		}
		conversation.clear();
		return true;
	}

	/**
	 * Puts the message into the signed-in account's conversation with its peer.
	 */
	public void saveMessage(EMMessage message) {
		String user = getCurrentUser();
		if (user == null || message == null) {
			return;
		}
		ChatStore store = ChatStore.get();
		store.conversation(store.account(user), message.conversationName(),
				EMConversation.typeOf(message.getChatType())).addMessage(message);
	}

	/**
	 * A message is silent when its "em_ignore_notification" attribute is true.
	 */
	public boolean isSlientMessage(EMMessage message) {
		return message.getBooleanAttribute("em_ignore_notification", false);
	}

	/**
	 * Sends as the signed-in account: the message goes into the sender's conversation and, as a
	 * received message, into that of the receiving user or of each other group member.
	 */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		String user = getCurrentUser();
		if (user == null || isBlank(message.getTo())) {
			message.status = EMMessage.Status.FAIL;
			if (callback != null) {
				callback.onError(ERROR_NOT_LOGGED_IN, user == null ? "not logged in" : "no receiver");
			}
			return;
		}
		message.setFrom(user);
		message.direct = EMMessage.Direct.SEND;
		message.msgTime = System.currentTimeMillis();
		message.status = EMMessage.Status.SUCCESS;
		saveMessage(message);

		ChatStore store = ChatStore.get();
		synchronized (store) {
			List<String> receivers = new ArrayList<String>();
			EMGroup group = store.groups.get(message.getTo());
			if (message.getChatType() != EMMessage.ChatType.Chat && group != null) {
				receivers.addAll(group.members);
				receivers.remove(user);
			} else {
				receivers.add(message.getTo());
			}
			for (String receiver : receivers) {
				EMMessage copy = copyAsReceived(message);
				store.conversation(store.account(receiver), copy.conversationName(),
						EMConversation.typeOf(copy.getChatType())).addMessage(copy);
			}
		}
		if (callback != null) {
			callback.onSuccess();
		}
	}

	/**
	 * Sum of the unread counts of the signed-in account's conversations.
	 */
	public int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation conversation : getAllConversations().values()) {
			count += conversation.getUnreadMsgCount();
		}
		return count;
	}

	/**
	 * Stand-in entry for a message pushed to the signed-in account: a command message goes to the
	 * EventNewCMDMessage listeners only; any other is kept (unread) in its conversation and goes to
	 * the EventNewMessage listeners.
	 */
	public void deliverMessage(EMMessage message) {
		message.direct = EMMessage.Direct.RECEIVE;
		message.unread = true;
		if (message.getType() == EMMessage.Type.CMD) {
			notifyEvent(EMNotifierEvent.Event.EventNewCMDMessage, message);
			return;
		}
		saveMessage(message);
		notifyEvent(EMNotifierEvent.Event.EventNewMessage, message);
	}

	void notifyEvent(EMNotifierEvent.Event event, Object data) {
		List<EMEventListener> listeners = new ArrayList<EMEventListener>();
		synchronized (eventListeners) {
			for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
				if (entry.getValue().contains(event)) {
					listeners.add(entry.getKey());
				}
			}
		}
		for (EMEventListener listener : listeners) {
			listener.onEvent(new EMNotifierEvent(event, data));
		}
	}

	private static EMMessage copyAsReceived(EMMessage message) {
		EMMessage copy = EMMessage.createReceiveMessage(message.getType());
		copy.setChatType(message.getChatType());
		copy.setFrom(message.getFrom());
		copy.setTo(message.getTo());
		copy.setMsgId(message.getMsgId());
		copy.setMsgTime(message.getMsgTime());
		copy.addBody(message.getBody());
		copy.attributes.putAll(message.attributes);
		copy.status = EMMessage.Status.SUCCESS;
		return copy;
	}

	static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}
}
