package com.easemob.chat;

/**
 * Stand-in for the EaseMob chat SDK's EMContact: a chat account name with its nick. The fields are
 * transient so that Gson and serialization see only those of subclasses that declare their own
 * (com.easemob.chatuidemo.domain.User redeclares both).
 */
public class EMContact {

	protected transient String username;
	protected transient String nick;

	public EMContact() {
	}

	public EMContact(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}
}
