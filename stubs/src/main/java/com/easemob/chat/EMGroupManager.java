package com.easemob.chat;

import com.easemob.EMGroupChangeListener;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the EaseMob chat SDK's EMGroupManager, over the in-process store (ChatStore), where
 * the groups of all accounts stand in for the server's. The signed-in account's groups are those
 * it is a member of. Creating, joining, adding members to and leaving a group change them at once.
 * The group change listeners are kept; they would hear of what other parties do to the signed-in
 * account, and in this single-account process nobody else acts, so they are not called.
 */
public class EMGroupManager {

	/** Error code for an unknown group id. */
	public static final int ERROR_GROUP_NOT_FOUND = 605;
	/** Error code for an owner-only call made by another member. */
	public static final int ERROR_NOT_OWNER = 603;

	private static EMGroupManager instance;

	private final List<EMGroupChangeListener> groupChangeListeners = new CopyOnWriteArrayList<EMGroupChangeListener>();

	private EMGroupManager() {
	}

	public static synchronized EMGroupManager getInstance() {
		if (instance == null) {
			instance = new EMGroupManager();
		}
		return instance;
	}

	public void addGroupChangeListener(EMGroupChangeListener listener) {
		if (listener != null && !groupChangeListeners.contains(listener)) {
			groupChangeListeners.add(listener);
		}
	}

	public void removeGroupChangeListener(EMGroupChangeListener listener) {
		groupChangeListeners.remove(listener);
	}

	/**
	 * The groups are kept in memory, so there is nothing to load.
	 */
	public void loadAllGroups() {
	}

	/**
	 * The groups of the signed-in account; empty while nobody is signed in.
	 */
	public List<EMGroup> getAllGroups() {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			String user = store.getCurrentUser();
			return user == null ? new ArrayList<EMGroup>() : store.groupsOf(user);
		}
	}

	public List<EMGroup> getGroupsFromServer() throws EaseMobException {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			store.current();
			return store.groupsOf(store.getCurrentUser());
		}
	}

	public List<EMGroup> getAllPublicGroupsFromServer() throws EaseMobException {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			store.current();
			List<EMGroup> list = new ArrayList<EMGroup>();
			for (EMGroup group : store.groups.values()) {
				if (group.isPublic) {
					list.add(group);
				}
			}
			return list;
		}
	}

	/**
	 * Null for an unknown id.
	 */
	public EMGroup getGroup(String groupId) {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			return store.groups.get(groupId);
		}
	}

	public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
		EMGroup group = getGroup(groupId);
		if (group == null) {
			throw new EaseMobException(ERROR_GROUP_NOT_FOUND, "group not found: " + groupId);
		}
		return group;
	}

	public void createOrUpdateLocalGroup(EMGroup group) {
		if (group == null) {
			return;
		}
		ChatStore store = ChatStore.get();
		synchronized (store) {
			store.groups.put(group.getGroupId(), group);
		}
	}

	public EMGroup createPrivateGroup(String groupName, String desc, String[] members, boolean allowInvites,
			int maxUsers) throws EaseMobException {
		return createGroup(groupName, desc, members, false);
	}

	public EMGroup createPublicGroup(String groupName, String desc, String[] members, boolean needApprovalRequired,
			int maxUsers) throws EaseMobException {
		return createGroup(groupName, desc, members, true);
	}

	public void addUsersToGroup(String groupId, String[] newMembers) throws EaseMobException {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			store.current();
			EMGroup group = getGroupFromServer(groupId);
			synchronized (group) {
				for (String member : newMembers) {
					if (!group.members.contains(member)) {
						group.members.add(member);
					}
				}
			}
		}
	}

	public void joinGroup(String groupId) throws EaseMobException {
		addUsersToGroup(groupId, new String[] { ChatStore.get().getCurrentUser() });
	}

	/**
	 * The applicant becomes a member.
	 */
	public void acceptApplication(String username, String groupId) throws EaseMobException {
		addUsersToGroup(groupId, new String[] { username });
	}

	/**
	 * The owner leaves a group only by dissolving it (exitAndDeleteGroup).
	 */
	public void exitFromGroup(String groupId) throws EaseMobException {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			String user = store.getCurrentUser();
			store.current();
			EMGroup group = getGroupFromServer(groupId);
			if (user.equals(group.owner)) {
				throw new EaseMobException(ERROR_NOT_OWNER, "the owner can only dissolve the group");
			}
			synchronized (group) {
				group.members.remove(user);
			}
			store.account(user).conversations.remove(groupId);
		}
	}

	/**
	 * Dissolves the group; owner only.
	 */
	public void exitAndDeleteGroup(String groupId) throws EaseMobException {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			requireOwner(store, groupId);
			store.groups.remove(groupId);
			store.account(store.getCurrentUser()).conversations.remove(groupId);
		}
	}

	public void changeGroupName(String groupId, String groupName) throws EaseMobException {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			requireOwner(store, groupId).groupName = groupName;
		}
	}

	public void blockGroupMessage(String groupId) throws EaseMobException {
		setMsgBlocked(groupId, true);
	}

	public void unblockGroupMessage(String groupId) throws EaseMobException {
		setMsgBlocked(groupId, false);
	}

	/**
	 * Puts a member on the group's black list, out of its members; owner only.
	 */
	public void blockUser(String groupId, String username) throws EaseMobException {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			EMGroup group = requireOwner(store, groupId);
			synchronized (group) {
				group.members.remove(username);
				if (!group.blockedUsers.contains(username)) {
					group.blockedUsers.add(username);
				}
			}
		}
	}

	/**
	 * Takes a user off the group's black list; it does not make the user a member again.
	 */
	public void unblockUser(String groupId, String username) throws EaseMobException {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			EMGroup group = requireOwner(store, groupId);
			synchronized (group) {
				group.blockedUsers.remove(username);
			}
		}
	}

	public List<String> getBlockedUsers(String groupId) throws EaseMobException {
		EMGroup group = getGroupFromServer(groupId);
		synchronized (group) {
			return new ArrayList<String>(group.blockedUsers);
		}
	}

	private EMGroup createGroup(String groupName, String desc, String[] members, boolean isPublic)
			throws EaseMobException {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			store.current();
			EMGroup group = new EMGroup(store.newGroupId());
			group.groupName = groupName;
			group.description = desc;
			group.owner = store.getCurrentUser();
			group.isPublic = isPublic;
			group.members.add(group.owner);
			if (members != null) {
				for (String member : Arrays.asList(members)) {
					if (member != null && !group.members.contains(member)) {
						group.members.add(member);
					}
				}
			}
			store.groups.put(group.getGroupId(), group);
			return group;
		}
	}

	private void setMsgBlocked(String groupId, boolean blocked) throws EaseMobException {
		ChatStore store = ChatStore.get();
		synchronized (store) {
			store.current();
			getGroupFromServer(groupId).msgBlocked = blocked;
		}
	}

	private EMGroup requireOwner(ChatStore store, String groupId) throws EaseMobException {
		store.current();
		EMGroup group = getGroupFromServer(groupId);
		if (!store.getCurrentUser().equals(group.owner)) {
			throw new EaseMobException(ERROR_NOT_OWNER, "only the owner may do this");
		}
		return group;
	}
}
