package com.easemob.chatuidemo.domain;

import java.io.Serializable;

/**
 * Stand-in for InviteMessage of the EaseMob demo: a friend invitation or group application, its
 * answer, and the sender's names and avatar. A null group id marks a friend invitation.
 */
public class InviteMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum InviteMesageStatus {
		/** 被邀请 */
		BEINVITEED,
		/** 被同意 */
		BEAGREED,
		/** 被拒绝 */
		BEREFUSED,
		/** 同意了 */
		AGREED,
		/** 拒绝了 */
		REFUSED,
		/** 被申请入群 */
		BEAPPLYED
	}

	private int id;
	private String from;
	private long time;
	private String reason;
	private InviteMesageStatus status;
	private String groupId;
	private String groupName;
	private String realName;
	private String nick;
	private String avatar;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public InviteMesageStatus getStatus() {
		return status;
	}

	public void setStatus(InviteMesageStatus status) {
		this.status = status;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
