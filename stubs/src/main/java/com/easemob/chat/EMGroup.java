package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the EaseMob chat SDK's EMGroup: a chat group with its id, name, description, owner,
 * members (owner first) and whether the signed-in account blocks its messages.
 */
public class EMGroup {

	private final String groupId;
	String groupName;
	String description;
	String owner;
	boolean isPublic;
	boolean msgBlocked;
	final List<String> members = new ArrayList<String>();
	final List<String> blockedUsers = new ArrayList<String>();

	public EMGroup(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getDescription() {
		return description;
	}

	public String getOwner() {
		return owner;
	}

	public synchronized List<String> getMembers() {
		return new ArrayList<String>(members);
	}

	public synchronized int getAffiliationsCount() {
		return members.size();
	}

	public boolean isMsgBlocked() {
		return msgBlocked;
	}

	@Override
	public String toString() {
		return groupName;
	}
}
