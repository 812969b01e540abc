/*
 * Opens the chat screen for a tapped conversation row, or shows a toast when the row is a
 * conversation with the logged-in user. The row's user name becomes the extras ChatActivity
 * receives: chatType plus groupId for chat rooms and groups, or userId plus a display name for
 * single chats. The display name comes from the local contact database through UserSession.
 */
package net.ralrivel.project.megrez.function.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.db.DemoDBManager;
import com.easemob.chatuidemo.domain.User;

import net.ralrivel.project.megrez.function.chat.ChatActivity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.UserSession;

/**
 * 会话列表Item点击监听器
 *
 */
class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 外层类MessageSumFragment
     */
    private final MessageSumFragment fragment;
    /**
     * 非群组内向自己发送消息时，给提示
     */
    private final String selfChatText;

    /**
     * 构造方法
     *
     * @param fragment
     * @param selfChatText
     */
    ConversationItemClickListener(MessageSumFragment fragment, String selfChatText) {
        super();
        this.fragment = fragment;
        this.selfChatText = selfChatText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes straight into the fragment's conversationAdapter, so the adapter's
        // order must match the rows the list shows.
        EMConversation conversation = fragment.conversationAdapter.getItem(position);
        String userName = conversation.getUserName();
        // A conversation whose user name equals the SDK helper's login name is a chat with
        // oneself; it only gets the selfChatText toast, and no chat screen opens.
        if (userName.equals(DemoHXSDKHelper.getInstance(fragment.getActivity()).getUserName())) {
            Toast.makeText(MegrezApplication.getInstance(), selfChatText, Toast.LENGTH_SHORT).show();
        } else {
            // 进入聊天页面
            Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
            // Chat rooms and groups both send groupId; single chats send userId and a display
            // name instead.
            if (conversation.isGroup()) {
                if (conversation.getType() == EMConversationType.ChatRoom) {
                    // it is chat room
                    intent.putExtra("chatType", ChatActivity.CHATTYPE_CHATROOM);
                    intent.putExtra("groupId", userName);
                } else {
                    // it is group chat
                    intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
                    intent.putExtra("groupId", userName);
                }
            } else {
                // it is single chat
                intent.putExtra("userId", userName);

                // getContactList returns a map keyed by username, so the lookup uses the same
                // userName; the resulting User goes to getDisplayName to choose the name shown in
                // the chat.
                User user = DemoDBManager.getInstance().getContactList("username", userName).get(userName);
                intent.putExtra("showName", UserSession.getInstance().getDisplayName(user));
            }

            // Started from the fragment rather than its activity, so the fragment is the one that
            // starts ChatActivity.
            fragment.startActivity(intent);
        }
    }
}
