/*
 * Binds invite messages into rows whose text and state button follow each message's group id and
 * status, and handles taps on a row's body and its delete area. Rows in a pending status get an
 * AgreeClickListener, which calls agreeInvitation. That shows a progress dialog and runs AgreeTask
 * on a new thread, whose result runnables later update the button on the UI thread. Every
 * clickable view carries its row position as a tag, which the click handlers read back.
 * currentMessage is shared by getView and AgreeClickListener and is overwritten on every bind.
 */
package net.ralrivel.project.megrez.function.team.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.domain.InviteMessage;
import com.easemob.chatuidemo.domain.InviteMessage.InviteMesageStatus;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.chat.NewFriendsMsgDetailActivity;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.util.AppUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 申请与通知adapter
 */
public class InviteMessageAdapter extends ArrayAdapter<InviteMessage> implements OnClickListener {
    /**
     * Must be an Activity: AgreeTask and its result runnables cast it to post work to the UI
     * thread and to set the result.
     */
    Context context;
    /**
     * Created here, then replaced by AgreeTask on its worker thread before each status update.
     */
    InviteMessgeDao messageDao;
    private InviteActionCallback callback;
    /**
     * Holds whichever message was bound or clicked last, not a fixed row; AgreeClickListener sets
     * it just before agreeing.
     */
    InviteMessage currentMessage;
    // 消息记录list
    private List<InviteMessage> messages;
    // 将相应的消息点击位置存起来
    private int selectedPosition;
    // 整条点击监听
    private OnItemClickListener itemClickListener;
    // 点击查看详情的消息
    private InviteMessage selectedMessage;
    /**
     * Only the detail branch of onClick assigns this; the delete branch uses a local DAO.
     */
    private InviteMessgeDao dao;

    /**
     * resource goes only to ArrayAdapter; getView always inflates row_invite_msg itself.
     */
    public InviteMessageAdapter(Context context, int resource, List<InviteMessage> objects,
            InviteActionCallback callback) {
        super(context, resource, objects);
        this.context = context;
        messageDao = new InviteMessgeDao(context);
        this.callback = callback;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        InviteViewHolder holder;
        if (convertView == null) {
            holder = new InviteViewHolder();
            convertView = View.inflate(context, R.layout.row_invite_msg, null);
            holder.itemContainer = (RelativeLayout) convertView.findViewById(R.id.new_friend_list_item_rel);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.messageText = (TextView) convertView.findViewById(R.id.message);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.stateButton = (Button) convertView.findViewById(R.id.user_state);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.new_friend_arrow_img);
            holder.deleteContainer = (LinearLayout) convertView.findViewById(R.id.new_friend_list_item_delete);
            convertView.setTag(holder);
        } else {
            holder = (InviteViewHolder) convertView.getTag();
        }
        // 设置好友头像布局整条点击事件
        holder.itemContainer.setOnClickListener(this);
        // Tags are rewritten on every bind so that a recycled view reports its new position when
        // clicked.
        holder.itemContainer.setTag(position);
        // 设置删除按钮点击事件
        holder.deleteContainer.setOnClickListener(this);
        holder.deleteContainer.setTag(position);
        holder.stateButton.setTag(position);
        // 首次进入"申请与通知"获得的字串
        String friendRequestAgreedText = context.getResources().getString(R.string.Has_agreed_to_your_friend_request);
        String agreeText = context.getResources().getString(R.string.agree);
        String refuseText = context.getResources().getString(R.string.refuse);
        // 你的好友XXX请求添加你为好友
        String friendRequestText = context.getResources().getString(R.string.Request_to_add_you_as_a_friend);
        // 申请加入XXX讨论组
        String groupApplyText = context.getResources().getString(R.string.Apply_to_the_group_of);
        // 已同意
        String agreedText = context.getResources().getString(R.string.Has_agreed_to);
        // 已拒绝
        String refusedText = context.getResources().getString(R.string.Has_refused_to);
        currentMessage = getItem(position);
        if (currentMessage != null) {
            // Group messages get a composed join-request line and others show the stored reason;
            // the status branches below may replace either.
            if (currentMessage.getGroupId() != null) { // 显示群聊申请信息
                holder.messageText.setText("申请加入 " + currentMessage.getGroupName() + " 群");
            } else {
                holder.messageText.setText(currentMessage.getReason());
            }
            // 设置用户名
            holder.nameText.setText(UserSession.getInstance().getInviteDisplayName(currentMessage));
            holder.stateButton.setVisibility(View.VISIBLE);
            // Clearing the listener first means only the pending branch ends with an agree
            // listener, even on a recycled view that was pending before.
            holder.stateButton.setOnClickListener(null);
            // BEAGREED and BEREFUSED replace the message text; AGREED and REFUSED keep it and
            // change only the button.
            if (currentMessage.getStatus() == InviteMesageStatus.BEAGREED) { // 你的好友请求已被接受成功
                holder.messageText.setText(friendRequestAgreedText);
                holder.stateButton.setText(agreedText);
                holder.stateButton.setTextColor(context.getResources().getColor(android.R.color.black));
                holder.stateButton.setBackgroundDrawable(null);

            } else if (currentMessage.getStatus() == InviteMesageStatus.BEREFUSED) { // 已拒绝你的好友请求
                holder.messageText.setText("已拒绝你的好友请求");
                holder.stateButton.setVisibility(View.GONE);
            } else if (currentMessage.getStatus() == InviteMesageStatus.BEINVITEED
                    || currentMessage.getStatus() == InviteMesageStatus.BEAPPLYED) { // 如果对方请求添加好友或者请求加入群
                holder.stateButton.setVisibility(View.VISIBLE);
                holder.arrowImage.setVisibility(View.GONE);
                holder.stateButton.setEnabled(true);
                // 设置同意按钮颜色为白色
                holder.stateButton.setTextColor(context.getResources().getColor(android.R.color.white));
                holder.stateButton.setText(agreeText);
                // Only direct invitations fall back to the generic request text when the reason is
                // blank; a group application keeps its join line.
                if (currentMessage.getStatus() == InviteMesageStatus.BEINVITEED) { // 是否对方发来的邀请
                    if (StringUtils2.isBlank(currentMessage.getReason())) {
                        // 如果没有发来消息，默认不显示理由
                        holder.messageText.setText(friendRequestText);
                    }
                }
                // 设置点击事件
                holder.stateButton.setOnClickListener(new AgreeClickListener(this, holder, agreeText));
            } else if (currentMessage.getStatus() == InviteMesageStatus.AGREED) { // 已同意对方的请求
                holder.stateButton.setText(agreedText);
                holder.stateButton.setTextColor(context.getResources().getColor(android.R.color.black));
                holder.stateButton.setBackgroundDrawable(null);
            } else if (currentMessage.getStatus() == InviteMesageStatus.REFUSED) {// 已拒绝对方的请求
                holder.stateButton.setText(refusedText);
                holder.stateButton.setTextColor(context.getResources().getColor(android.R.color.black));
                holder.stateButton.setBackgroundDrawable(null);

            }
            AppUtils.loadAvatar(getContext(), holder.avatar, AppContext.getInstance().getThumbnailUrl(
                    currentMessage.getAvatar()));
        }
        return convertView;
    }

    /**
     * Starts acceptance of one message. The dialog cannot be closed by an outside touch and stays
     * until AgreeSuccessRunnable or AgreeFailureRunnable dismisses it on the UI thread.
     */
    final void agreeInvitation(Button button, InviteMessage message) {
        // 调用sdk的同意方法
        ProgressDialog pd = new ProgressDialog(context);
        String agreeingText = context.getResources().getString(R.string.Are_agree_with);
        final String agreedText = context.getResources().getString(R.string.Has_agreed_to);
        final String agreeFailedText = context.getResources().getString(R.string.Agree_with_failure);
        pd.setMessage(agreeingText);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // The texts are read here on the calling thread and handed to the task. It shows the first
        // on success and puts the second before the error message on failure.
        new Thread(new AgreeTask(this, message, pd, button, agreedText, agreeFailedText)).start();
    }

    // 设置整条的点击监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * The delete and detail branches both take the tapped row's message from this adapter, so a
     * database list that has changed meanwhile does not shift them.
     */
    @Override
    public void onClick(View v) {
        // The delete area and the row body share this listener: the tag set in getView gives the
        // row and the view id picks the action.
        int position = (int) v.getTag();
        if (v.getId() == R.id.new_friend_list_item_delete) {
            // 将相应的消息点击位置存起来
            selectedPosition = position;
            InviteMessgeDao dao = new InviteMessgeDao(context);
            messages = dao.getMessagesList();
            // The stored record is deleted by sender before the entry is removed, because remove
            // shifts later items into selectedPosition and a getItem after it would return the
            // next row.
            dao.deleteMessage(getItem(selectedPosition).getFrom());
            remove(getItem(selectedPosition));
            if (itemClickListener != null) {
                // The listener hears of the deletion with no parent view and id 0; position now
                // names the slot the removed message had.
                itemClickListener.onItemClick(null, v, position, 0);
            }
            notifyDataSetChanged();
        } else if (v.getId() == R.id.new_friend_list_item_rel) {
            dao = new InviteMessgeDao(context);
            messages = dao.getMessagesList();
            selectedMessage = getItem(position);
            Intent intent = new Intent(context, NewFriendsMsgDetailActivity.class);
            // putExtra takes the message only as a Serializable or Parcelable value.
            intent.putExtra("message", selectedMessage);
            context.startActivity(intent);
        }
    }
}
