package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the EaseMob chat SDK's EMMessage: one chat message (type, chat type, sender,
 * receiver, id, time, body and string/boolean attributes). Parcelable, as the app passes it in
 * intents; the text and command bodies travel with it.
 */
public class EMMessage implements Parcelable {

	public enum Type {
		TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
	}

	public enum ChatType {
		Chat, GroupChat, ChatRoom
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public enum Status {
		SUCCESS, FAIL, INPROGRESS, CREATE
	}

	Type type;
	ChatType chatType = ChatType.Chat;
	Direct direct;
	public Status status = Status.CREATE;
	String from;
	String to;
	String msgId;
	long msgTime;
	MessageBody body;
	boolean unread;
	final Map<String, Object> attributes = new HashMap<String, Object>();

	EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
		this.msgId = UUID.randomUUID().toString();
		this.msgTime = System.currentTimeMillis();
	}

	public static EMMessage createReceiveMessage(Type type) {
		EMMessage message = new EMMessage(type, Direct.RECEIVE);
		message.unread = true;
		return message;
	}

	/**
	 * The sender is the signed-in account at the time of sending.
	 */
	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage(type, Direct.SEND);
		message.from = EMChatManager.getInstance().getCurrentUser();
		return message;
	}

	public Type getType() {
		return type;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public Direct direct() {
		return direct;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	/**
	 * The receiver of a message to send (a user name, or a group id for a group chat).
	 */
	public void setReceipt(String to) {
		this.to = to;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	public MessageBody getBody() {
		return body;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public void setAttribute(String name, boolean value) {
		attributes.put(name, value);
	}

	/**
	 * Throws when the message has no such string attribute.
	 */
	public String getStringAttribute(String name) throws EaseMobException {
		Object value = attributes.get(name);
		if (!(value instanceof String)) {
			throw new EaseMobException("attribute " + name + " not found");
		}
		return (String) value;
	}

	public boolean getBooleanAttribute(String name, boolean defaultValue) {
		Object value = attributes.get(name);
		return value instanceof Boolean ? (Boolean) value : defaultValue;
	}

	/**
	 * The peer whose conversation holds this message: the other user of a single chat, the group
	 * (or room) id otherwise.
	 */
	String conversationName() {
		if (chatType != ChatType.Chat || direct == Direct.SEND) {
			return to;
		}
		return from;
	}

	@Override
	public String toString() {
		return "msg{from:" + from + ", to:" + to + ", type:" + type + ", body:"
				+ (body instanceof TextMessageBody ? ((TextMessageBody) body).getMessage()
						: body instanceof CmdMessageBody ? ((CmdMessageBody) body).action : null) + "}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(type.name());
		out.writeString(chatType.name());
		out.writeString(direct.name());
		out.writeString(status.name());
		out.writeString(from);
		out.writeString(to);
		out.writeString(msgId);
		out.writeLong(msgTime);
		out.writeInt(unread ? 1 : 0);
		if (body instanceof TextMessageBody) {
			out.writeInt(1);
			out.writeString(((TextMessageBody) body).getMessage());
		} else if (body instanceof CmdMessageBody) {
			out.writeInt(2);
			out.writeString(((CmdMessageBody) body).action);
		} else {
			out.writeInt(0);
		}
		out.writeMap(attributes);
	}

	public static final Parcelable.Creator<EMMessage> CREATOR = new Parcelable.Creator<EMMessage>() {
		@Override
		public EMMessage createFromParcel(Parcel in) {
			EMMessage message = new EMMessage(Type.valueOf(in.readString()), null);
			message.chatType = ChatType.valueOf(in.readString());
			message.direct = Direct.valueOf(in.readString());
			message.status = Status.valueOf(in.readString());
			message.from = in.readString();
			message.to = in.readString();
			message.msgId = in.readString();
			message.msgTime = in.readLong();
			message.unread = in.readInt() == 1;
			int bodyKind = in.readInt();
			if (bodyKind == 1) {
				message.body = new TextMessageBody(in.readString());
			} else if (bodyKind == 2) {
				message.body = new CmdMessageBody(in.readString());
			}
			in.readMap(message.attributes, EMMessage.class.getClassLoader());
			return message;
		}

		@Override
		public EMMessage[] newArray(int size) {
			return new EMMessage[size];
		}
	};
}
