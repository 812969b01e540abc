package com.easemob.chat;

import java.util.List;

/**
 * Stand-in for the EaseMob chat SDK's EMContactListener: told of contacts added, deleted, inviting,
 * agreeing and refusing.
 */
public interface EMContactListener {

	void onContactAdded(List<String> usernameList);

	void onContactDeleted(List<String> usernameList);

	void onContactInvited(String username, String reason);

	void onContactAgreed(String username);

	void onContactRefused(String username);
}
