package com.easemob;

/**
 * Stand-in for the EaseMob chat SDK's EMEventListener: receives the chat events it registered for
 * with EMChatManager.registerEventListener.
 */
public interface EMEventListener {

	void onEvent(EMNotifierEvent event);
}
