/*
 * Adds the fields of a chat message to NotifationMessage: a user name, the chat type as an int,
 * the text content and the message kind as an EMMessage.Type. It only stores these values, and
 * callers fill them in.
 */
package net.ralrivel.project.megrez.entity;

import com.easemob.chat.EMMessage;

public class MessageCmdEntity extends NotifationMessage{
    private String username;
    /** 聊天类型 */
    private int chatType;
    /** 文本消息内容 */
    private String txtContent;

    /**
     * Message kind taken from the EMMessage.Type enum; txtContent is meaningful only when the
     * message carries text.
     */
    private EMMessage.Type type;
    
    public int getChatType() {
        return chatType;
    }

    public String getTxtContent() {
        return txtContent;
    }

    public EMMessage.Type getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }
    
    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setTxtContent(String txtContent) {
        this.txtContent = txtContent;
    }

    public void setType(EMMessage.Type type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
