package com.easemob.chat;

/**
 * Stand-in for the EaseMob chat SDK's CmdMessageBody: the action of a CMD (command) message.
 */
public class CmdMessageBody extends MessageBody {

	public String action;

	public CmdMessageBody(String action) {
		this.action = action;
	}
}
