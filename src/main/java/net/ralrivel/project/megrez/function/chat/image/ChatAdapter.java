package net.ralrivel.project.megrez.function.chat.image;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;

/**
 * Messages of one conversation, oldest first. Sent messages are right-aligned rows, received ones
 * left-aligned; a text message shows its text, other types their type name. Sending goes through
 * the chat service with ImageProgressCallback, which redraws the list when the send ends.
 */
public class ChatAdapter extends BaseAdapter {
    /** The chat screen; callbacks from the chat service post their UI updates to it. */
    public final Activity activity;
    private final String username;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    public ChatAdapter(Activity activity, String username) {
        this.activity = activity;
        this.username = username;
        loadMessages();
    }

    private void loadMessages() {
        messages.clear();
        EMConversation conversation = EMChatManager.getInstance().getConversation(username);
        messages.addAll(conversation.getAllMessages());
        conversation.resetUnreadMsgCount();
    }

    /**
     * Reloads the conversation's messages and redraws the list.
     */
    public void refresh() {
        loadMessages();
        notifyDataSetChanged();
    }

    /**
     * Sends the message, shows it at once and redraws the list when the chat service answers.
     */
    public void sendMessage(EMMessage message) {
        messages.add(message);
        notifyDataSetChanged();
        MessageViewHolder holder = new MessageViewHolder();
        holder.progressBar = new ProgressBar(activity);
        holder.percentText = new TextView(activity);
        holder.failIcon = new ImageView(activity);
        EMChatManager.getInstance().sendMessage(message, new ImageProgressCallback(this, message, holder));
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).direct() == EMMessage.Direct.SEND ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        boolean sent = message.direct() == EMMessage.Direct.SEND;
        MessageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    sent ? R.layout.row_sent_message : R.layout.row_received_message, parent, false);
            holder = new MessageViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_userid);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
            holder.percentText = (TextView) convertView.findViewById(R.id.percentage);
            holder.failIcon = (ImageView) convertView.findViewById(R.id.msg_status);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        holder.nameText.setText(message.getFrom());
        if (message.getType() == EMMessage.Type.TXT) {
            holder.contentText.setText(((TextMessageBody) message.getBody()).getMessage());
        } else {
            holder.contentText.setText("[" + message.getType().name() + "]");
        }
        holder.progressBar.setVisibility(message.status == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
        holder.percentText.setVisibility(View.GONE);
        holder.failIcon.setVisibility(message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
