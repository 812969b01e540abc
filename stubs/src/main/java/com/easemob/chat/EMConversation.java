package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the EaseMob chat SDK's EMConversation: the messages exchanged with one user, group
 * or chat room, oldest first, with the count of unread received ones.
 */
public class EMConversation {

	public enum EMConversationType {
		Chat, GroupChat, ChatRoom
	}

	private final String username;
	private final EMConversationType type;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private int unreadMsgCount;

	EMConversation(String username, EMConversationType type) {
		this.username = username;
		this.type = type;
	}

	public String getUserName() {
		return username;
	}

	public EMConversationType getType() {
		return type;
	}

	public boolean isGroup() {
		return type != EMConversationType.Chat;
	}

	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	/**
	 * Null while the conversation is empty.
	 */
	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public synchronized int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public synchronized void resetUnreadMsgCount() {
		unreadMsgCount = 0;
		for (EMMessage message : messages) {
			message.unread = false;
		}
	}

	/**
	 * A message already held (same id) is not added twice.
	 */
	public synchronized void addMessage(EMMessage message) {
		for (EMMessage held : messages) {
			if (held.getMsgId() != null && held.getMsgId().equals(message.getMsgId())) {
				return;
			}
		}
		messages.add(message);
		if (message.unread) {
			unreadMsgCount++;
		}
	}

	synchronized void clear() {
		messages.clear();
		unreadMsgCount = 0;
	}

	static EMConversationType typeOf(EMMessage.ChatType chatType) {
		if (chatType == EMMessage.ChatType.GroupChat) {
			return EMConversationType.GroupChat;
		}
		return chatType == EMMessage.ChatType.ChatRoom ? EMConversationType.ChatRoom : EMConversationType.Chat;
	}
}
