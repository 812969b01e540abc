/*
 * Binds each released notice to a swipeable list row and routes taps on it. A row shows the title,
 * send time, an attachment icon, text or voice content, and a sign or read count. Every clickable
 * view carries its position as a tag and has the adapter itself as its click listener, so onClick
 * maps a view back to its notice. A delete goes through a confirm dialog whose listener sends the
 * request with the adapter's handler. DeleteNoticeHandler then removes the entry at
 * selectedPosition, the field that the listeners and the handler share.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.NoticeContentTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.function.notice.list.NoticeSignReadActivity;
import net.ralrivel.project.megrez.function.notice.voice.VoiceClickListener;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrezlib.util.ActivityUtils;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;
import net.ralrivel.project.megrezlib.widget.dialog.ConfirmDialog;

//已发通知Adapter
public class NoticeReleasedAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private NoticeItemClickListener itemClickListener;
    /**
     * Held by reference; DeleteNoticeHandler removes entries from this same list in place.
     */
    List<NoticeEntity> notices;
    Context context;
    /**
     * Index of the notice being deleted; the delete click paths write it and DeleteNoticeHandler
     * reads it when the reply arrives.
     */
    int selectedPosition;
    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that creates the
     * adapter, so delete replies are handled on that thread.
     */
    Handler handler = new DeleteNoticeHandler(this);

    public NoticeReleasedAdapter(Context context, List<NoticeEntity> notices) {
        this.context = context;
        this.notices = notices;
    }

    public List<NoticeEntity> getNotices() {
        return notices;
    }

    /**
     * Only swaps the reference; nothing here notifies the RecyclerView, so the rows redraw only
     * after a notify call.
     */
    public void setNotices(List<NoticeEntity> notices) {
        this.notices = notices;
    }

    public void setItemClickListener(NoticeItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Inflated with attachToRoot false, because RecyclerView adds the row to its parent itself.
     */
    public NoticeReleasedViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        return new NoticeReleasedViewHolder(NoticeReleasedAdapter.this,
                LayoutInflater.from(context).inflate(R.layout.notice_released_list_item, parent, false));
    }

    public void bindItemViewHolder(NoticeReleasedViewHolder holder, int position) {
        NoticeEntity noticeEntity = notices.get(position);
        holder.swipeLayout.setDragEdge(1);

        holder.container.setOnClickListener(this);
        // Tags hold the bind-time position that onClick reads back; after a delete,
        // notifyDataSetChanged rebinds the visible rows, so their tags follow the shifted indexes.
        holder.container.setTag(position);
        holder.signStateParent.setOnClickListener(this);
        holder.signStateParent.setTag(position);
        holder.titleView.setText(noticeEntity.getTitle());
        holder.sendTimeView.setText(DateUtils.formatDate("MM-dd HH:mm", noticeEntity.getCreateTime()));
        // Both branches set the drawables because holders are recycled; without this clear, a row
        // with no attachments could keep the icon of an earlier row.
        if (noticeEntity.getAttachCount() == 0) {
            holder.titleView.setCompoundDrawables(null, null, null, null);
        } else {
            // Compound drawables need explicit bounds: here a 20dp square on the right of the
            // title, with 10dp padding.
            Drawable drawable= context.getResources().getDrawable(R.mipmap.attachment);
            drawable.setBounds(0, 0, ActivityUtils.dpToPx(context, 20.0F), ActivityUtils.dpToPx(context, 20.0F));
            holder.titleView.setCompoundDrawables(null, null, drawable, null);
            holder.titleView.setCompoundDrawablePadding(ActivityUtils.dpToPx(context, 10.0F));
        }
        //通知的内容类型
        if (noticeEntity.getContentType() == NoticeContentTypeEnum.Text.getValue()) {
            //文字消息
            holder.contentView.setVisibility(View.VISIBLE);
            // Each branch sets both visibilities so that a recycled row never keeps the other
            // kind's layout.
            holder.voiceParent.setVisibility(View.GONE);
            holder.contentView.setText(noticeEntity.getContent());
        } else {
            //语音消息
            holder.contentView.setVisibility(View.GONE);
            // Reached for every content type other than Text.
            holder.voiceParent.setVisibility(View.VISIBLE);
            // The length followed by a double-quote mark, so 12 shows as 12".
            holder.voiceTimeView.setText(String.valueOf(noticeEntity.getVoiceLength()) + "\"");
            // A new listener is attached on each bind, with the URL built by putting the API base
            // URL before the notice's url.
            holder.voiceParent.setOnClickListener(new VoiceClickListener(context, AppConstants.voiceDownloadDir,
                    EnvironmentConfig.getInstance().getApiBaseUrl() + noticeEntity.getUrl(), noticeEntity.getVoiceLength(), holder.voiceImage));
        }
        holder.deleteButton.setOnClickListener(this);
        holder.deleteButton.setTag(position);
        // Example: sendNum 30, signNum 28 and readNum 25 give unsign 2 and unread 5; a count of 0
        // or less shows the all-signed or all-read string instead of a number.
        int unsign = noticeEntity.getSendNum() - noticeEntity.getSignNum();
        int unread = noticeEntity.getSendNum() - noticeEntity.getReadNum();
        // needSign picks the count: signing when it equals BooleanEnum.True's value, reading
        // otherwise.
        if (noticeEntity.getNeedSign() == BooleanEnum.True.getValue()) {
            //需要签收
            holder.signStateView.setText(unsign > 0 ?String.format(context.getResources().getString(R.string.notice_received_list_item_unsign_num), unsign) : context.getResources().getString(R.string.notice_received_list_item_all_sign));
        } else {
            holder.signStateView.setText(unread > 0 ? String.format(context.getResources().getString(R.string.notice_received_list_item_unread_num), unread) : context.getResources().getString(R.string.notice_received_list_item_all_read));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((NoticeReleasedViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Throws if notices is null, so neither the constructor nor setNotices may be given null.
        return notices.size();
    }

    //点击事件监听器
    public void onClick(int position, int resource) {

        if (resource == R.id.notice_released_list_item_delete) {//点击右侧删除按钮
            // Stored before the dialog opens, because DeleteNoticeDialogConfirmListener holds no
            // position and reads this field when the user confirms.
            selectedPosition = position;
            ConfirmDialog dialog = new ConfirmDialog(context, "删除通知", "确定要删除吗？", "确定", "取消");
            dialog.show(new DeleteNoticeDialogConfirmListener(this, dialog), new DeleteNoticeDialogCancelListener(this, dialog));
        }
        if (resource == R.id.notice_released_list_item_container){//点击item容器
            if (itemClickListener != null) itemClickListener.onItemClick(position);
        }
        if (resource == R.id.notice_released_list_item_sign_state_parent){//点击签收状态view
            Intent intent = new Intent(context, NoticeSignReadActivity.class);
            intent.putExtra("needSign", notices.get(position).getNeedSign());
            intent.putExtra("resId", notices.get(position).getResId());
            context.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Every view that bindItemViewHolder registers with this listener gets an Integer tag, so
        // the unboxing cast holds.
        int position = (int)v.getTag();
        if (v.getId() == R.id.notice_released_list_item_delete){//点击右侧删除按钮
            ActionDialog dialog = new ActionDialog(context, "确定要删除吗？", "确定", "取消");
            dialog.setConfirmColor(R.color.royalblue);
            dialog.setCancelColor(R.color.gray);
            // The confirm listener stores the position as selectedPosition when it sends the
            // delete, so tapping another row's delete before the reply doesn't move it.
            dialog.showWithTitle(new DeleteNoticeConfirmListener(this, position, dialog), new DeleteNoticeCancelListener(this, dialog));
        }
        if (v.getId() == R.id.notice_released_list_item_container){//点击item容器
            // Row taps are dropped while no NoticeItemClickListener is set.
            if (itemClickListener != null) itemClickListener.onItemClick(position);
        }
        if (v.getId() == R.id.notice_released_list_item_sign_state_parent){//点击签收状态view
            Intent intent = new Intent(context, NoticeSignReadActivity.class);
            intent.putExtra("needSign", notices.get(position).getNeedSign());
            intent.putExtra("resId", notices.get(position).getResId());
            context.startActivity(intent);
        }
    }
}
