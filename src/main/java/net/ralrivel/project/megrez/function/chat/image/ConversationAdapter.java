package net.ralrivel.project.megrez.function.chat.image;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.domain.User;

import java.util.Date;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.util.AppUtils;

/**
 * Recent chats: the peer's shown name (or the group's name), the last message with its time, and
 * the unread count.
 */
public class ConversationAdapter extends ArrayAdapter<EMConversation> {

    public ConversationAdapter(Context context, int resource, List<EMConversation> conversations) {
        super(context, resource, conversations);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_chat_history, parent, false);
        }
        EMConversation conversation = getItem(position);
        String username = conversation.getUserName();
        TextView name = (TextView) convertView.findViewById(R.id.name);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
        if (conversation.isGroup()) {
            EMGroup group = EMGroupManager.getInstance().getGroup(username);
            name.setText(group != null ? group.getGroupName() : username);
            avatar.setImageResource(R.drawable.chat_placeholder_icon);
        } else {
            User user = AppUtils.getUserByName(username);
            name.setText(user != null ? UserSession.getInstance().getDisplayName(user) : username);
            if (user != null) {
                AppUtils.loadUserAvatar(getContext(), user, avatar);
            } else {
                avatar.setImageResource(R.mipmap.default_avatar);
            }
        }
        TextView unread = (TextView) convertView.findViewById(R.id.unread_msg_number);
        if (conversation.getUnreadMsgCount() > 0) {
            unread.setText(String.valueOf(conversation.getUnreadMsgCount()));
            unread.setVisibility(View.VISIBLE);
        } else {
            unread.setVisibility(View.INVISIBLE);
        }
        TextView message = (TextView) convertView.findViewById(R.id.message);
        TextView time = (TextView) convertView.findViewById(R.id.time);
        EMMessage last = conversation.getLastMessage();
        if (last != null) {
            message.setText(last.getType() == EMMessage.Type.TXT ? ((TextMessageBody) last.getBody()).getMessage()
                    : "[" + last.getType().name() + "]");
            time.setText(DateFormat.format("MM-dd HH:mm", new Date(last.getMsgTime())));
        } else {
            message.setText("");
            time.setText("");
        }
        return convertView;
    }
}
