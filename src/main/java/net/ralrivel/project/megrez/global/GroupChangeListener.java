/*
 * Reacts to chat-SDK group events. An accepted join application and a received group invitation
 * each become a locally saved incoming text message plus a user alert. A received join application
 * becomes an InviteMessage for owner.handleInviteMessage. Removal and dissolution refresh screens
 * through runnables posted on the current activity's UI thread. After an invitation, the group's
 * members are looked up on the server and stored by GroupListCallback. The declined-application
 * and invitation-answer events do nothing.
 */
package net.ralrivel.project.megrez.global;

import com.easemob.EMGroupChangeListener;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.domain.InviteMessage;
import com.easemob.chatuidemo.domain.InviteMessage.InviteMesageStatus;
import com.easemob.exceptions.EaseMobException;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrezlib.util.JsonUtils;

public class GroupChangeListener implements EMGroupChangeListener {
	final AppContext owner;

	public GroupChangeListener(AppContext owner){
		this.owner = owner;
	}

	// 申请加群被同意
	@Override
	public void onApplicationAccept(String groupId, String groupName, String accepter) {
		String applicationAgreedText = AppContext.appContext.getResources().getString(R.string.Agreed_to_your_group_chat_application);
		// 保存同意消息
		EMMessage msg = EMMessage.createReceiveMessage(com.easemob.chat.EMMessage.Type.TXT);
		// Built as if received from the accepter into the group conversation, so it shows in that
		// group's history. The random UUID gives it a unique id.
		msg.setChatType(ChatType.GroupChat);
		msg.setFrom(accepter);
		msg.setTo(groupId);
		msg.setMsgId(UUID.randomUUID().toString());
		msg.addBody(new TextMessageBody(accepter + " " + applicationAgreedText));
		// 保存同意消息
		EMChatManager.getInstance().saveMessage(msg);
		// 提醒新消息
		MessageNotifier.getInstance().alertUser(msg);

		// Only the groups screen refresh needs the UI thread. The conversation refresh below runs
		// on the calling thread even when no activity is current.
		Activity activity = ActivityManager2.getInstance().currentActivity;
		if (activity != null) {
			activity.runOnUiThread(new GroupsRefreshRunnable(this));
		}
		owner.refreshConversations();

	}

	// 申请加群被拒绝
	@Override
	public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {

	}

	// 群聊邀请被同意
	@Override
	public void onInvitationAccpted(String groupId, String invitee, String reason) {

	}

	// 群聊邀请被拒绝
	@Override
	public void onInvitationDeclined(String groupId, String invitee, String reason) {

	}

	// 收到入群申请
	@Override
	public void onApplicationReceived(String groupId, String groupName, String applyer, String reason) {
		// 保存申请消息
		InviteMessage msg = new InviteMessage();
		msg.setFrom(applyer);
		msg.setTime(System.currentTimeMillis());
		msg.setGroupId(groupId);
		msg.setGroupName(groupName);
		msg.setReason(reason);
		msg.setStatus(InviteMesageStatus.BEAPPLYED);
		owner.handleInviteMessage(msg);
	}

	// 群聊邀请保存邀请消息
	@Override
	public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {

		// 你被邀请进一个群，收到邀请消息
		boolean hasGroup = false;
		// The invitation is handled only if the group is already in the local group list.
		// Otherwise the method returns without saving or alerting.
		for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
			if (group.getGroupId().equals(groupId)) {
				hasGroup = true;
				break;
			}
		}
		if (!hasGroup) {
			return;
		}

		String invitedText = AppContext.appContext.getResources().getString(R.string.Invite_you_to_join_a_group_chat);
		// 保存邀请消息
		EMMessage msg = EMMessage.createReceiveMessage(com.easemob.chat.EMMessage.Type.TXT);
		msg.setChatType(ChatType.GroupChat);
		msg.setFrom(inviter);
		msg.setTo(groupId);
		msg.setMsgId(UUID.randomUUID().toString());
		msg.addBody(new TextMessageBody(inviter + " " + invitedText));
		// 保存邀请消息
		EMChatManager.getInstance().saveMessage(msg);
		// 从服务器更新本地群组信息
		try {
			// A failed server fetch is printed and skipped. The alert and the member lookup below
			// still run, using the group as stored locally.
			EMGroup grouptemp = EMGroupManager.getInstance().getGroupFromServer(groupId);
			EMGroupManager.getInstance().createOrUpdateLocalGroup(grouptemp);
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
		MessageNotifier.getInstance().alertUser(msg);

		// 获取群成员信息
		Map<String, String> param = new HashMap<String, String>();
		// Member names go out as a JSON array under "usernames". GroupMemberTypeToken parses the
		// reply as List<User> for GroupListCallback.
		param.put("usernames", JsonUtils.toJson(EMGroupManager.getInstance().getGroup(groupId).getMembers()));
		HttpRequestHelper.post(ApiMethods.FIND_BY_USERNAMES, AppConstants.apiVersion, param, new GroupListCallback(this),
				new GroupMemberTypeToken(this));
	}

	/**
	 * 被管理员移除群之后的回调
	 */
	@Override
	public void onUserRemoved(String groupId, String groupName) {
		// No data changes here; the runnable only redraws badge, conversations and groups screen.
		// Nothing happens when no activity is current.
		Activity activity = ActivityManager2.getInstance().currentActivity;
		if (activity != null) {
			activity.runOnUiThread(new GroupRefreshRunnable(this));
		}
	}

	@Override
	public void onGroupDestroy(String groupId, String groupName) {
		// 群被解散
        Activity activity = ActivityManager2.getInstance().currentActivity;
        // As with removal, the screen refresh needs a current activity, but conversations are
        // refreshed either way.
        if (activity != null) {
            activity.runOnUiThread(new GroupsResumeRunnable(this));
        }
        owner.refreshConversations();
	}

}
