package com.easemob;

/**
 * Stand-in for the EaseMob chat SDK's EMNotifierEvent: one chat event and its data (the message
 * for the message events).
 */
public class EMNotifierEvent {

	public enum Event {
		EventNewMessage, EventNewCMDMessage, EventOfflineMessage, EventConversationListChanged
	}

	private final Event event;
	private final Object data;

	public EMNotifierEvent(Event event, Object data) {
		this.event = event;
		this.data = data;
	}

	public Event getEvent() {
		return event;
	}

	public Object getData() {
		return data;
	}
}
