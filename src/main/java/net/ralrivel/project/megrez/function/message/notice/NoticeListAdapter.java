/*
 * Feeds a list of notices into a RecyclerView and handles the three clicks each row offers:
 * opening, signing and deleting. Every clickable view carries its list position as a tag from
 * bindViewHolder, and onClick reads that tag back to find the notice. Opening removes the notice
 * at once and starts the detail screen. Signing and deleting go through HttpRequestHelper and
 * finish in NoticeHandler, which acts on selectedPosition. The notices list is held, not copied,
 * so the caller's list shrinks as rows are opened or deleted.
 */
package net.ralrivel.project.megrez.function.message.notice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.NoticeContentTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.notice.list.NoticeReceivedDetailActivity;
import net.ralrivel.project.megrez.function.notice.voice.VoiceClickListener;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.MessageNotifier;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.entity.CommonEntity;
import net.ralrivel.project.megrezlib.util.ActivityUtils;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;
import net.ralrivel.project.megrezlib.widget.dialog.ConfirmDialog;

/**
 * 通知列表适配器
 * @file NoticeListAdapter.java
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class NoticeListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    
    // This is used to inflate rows, load resources, show dialogs and start the detail activity;
    // NoticeHandler reads it too.
    Context context;
    
    // This backing list is shared with NoticeHandler and the listeners; the positions tagged on
    // views index into it.
    List<NoticeEntity> notices;
    
    // Row that NoticeHandler applies a sign or delete reply to; it is set when the request is
    // sent.
    int selectedPosition = 0;
    
    // Built with the no-argument Handler constructor, so replies are delivered on the looper of
    // the thread that constructs the adapter.
    Handler handler = new NoticeHandler(this);
    
    public NoticeListAdapter(Context context, List<NoticeEntity> notices) {
        this.context = context;
        this.notices = notices;
    }
    
    
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on but not used; every row uses the same layout.
        return createNoticeViewHolder(parent, viewType);
    }
    
    @Override
    public int getItemCount() {
        return notices.size();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates NoticeViewHolder instances.
        bindViewHolder((NoticeViewHolder)holder, position);
    }
    
    /**
     * 点击事件处理方法
     * @param    v            事件发生控件
     */
    @Override
    public void onClick(View v) {
        // The tag is the Integer position that bindViewHolder writes on each of the three
        // clickable views, so every branch below finds its notice the same way.
        int position = (Integer)v.getTag();
        final NoticeEntity entity = notices.get(position);
        
        //删除
        if (v.getId() == R.id.notice_not_received_list_item_delete) {
            // An unsigned notice that needs signing gets a dialog wired to UnsignedDeleteListener
            // and SignListener. Every other notice gets a dialog wired to DeleteListener and
            // CancelDialogListener.
            if (entity.getNeedSign() == BooleanEnum.True.getValue() 
                    && entity.getSignFlag() == BooleanEnum.False.getValue()) {
                ConfirmDialog deleteDialog = new ConfirmDialog(context, "删除通知操作", "您尚未签收此通知，您确认永久删除此通知吗？", "删除", "立即签收");
                deleteDialog.show(
                        new UnsignedDeleteListener(this, position, deleteDialog),
                        new SignListener(this, position, deleteDialog));
            } else {
                ConfirmDialog deleteDialog = new ConfirmDialog(context, "删除通知操作", "确定要删除吗？", "确定", "取消");
                deleteDialog.show(
                        new DeleteListener(this, position, deleteDialog),
                        new CancelDialogListener(this, deleteDialog));
            }
        }
        
        
        //item内容点击
        if (v.getId() == R.id.notice_not_received_list_item_content_container_rel) {
            
            
            // The count drops only when this notice was unread, and the result is floored at zero,
            // so a count of 0 stays 0 rather than becoming -1.
            if (entity.getReadFlag() == BooleanEnum.False.getValue()) {
                entity.setReadFlag(BooleanEnum.True.getValue());
                MessageNotifier messageNotifier = MessageNotifier.getInstance();
                
                int unreadCount = messageNotifier.getUnreadCount() - 1;
                messageNotifier.setUnreadCount(unreadCount < 0 ? 0 : unreadCount);
            }
            
            // The notice leaves the list before the detail screen opens; entity keeps the
            // reference, so its resId is still available below.
            notices.remove(position);
            // A pending sign or delete reply applies to selectedPosition, which moves up with its
            // notice.
            if (position < selectedPosition) {
                selectedPosition--;
            }
            notifyItemRemoved(position);                        //展示删除动画
            // Rebinding every row renumbers the position tags that later clicks rely on.
            notifyDataSetChanged();
            
            Intent intent = new Intent(context, NoticeReceivedDetailActivity.class);
            intent.putExtra("resId", entity.getResId());
            context.startActivity(intent);
        }
        
        //签收
        if (v.getId() == R.id.notice_not_received_list_item_sign_state_parent) {
            // This is recorded before the request, so NoticeHandler's sign case knows which row to
            // update.
            selectedPosition = position;
            LoadingDialog.showMessage(context, "执行操作中,请稍后...");
            Map<String, String> params = new HashMap<String, String>();
            params.put("resId", notices.get(position).getResId());
            params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
            // 589831 is the same code that NoticeHandler's sign case switches on.
            HttpRequestHelper.request(ApiMethods.signNotice, 
                    AppConstants.apiVersion, 
                    params, 
                    handler, 
                    589831, 
                    CommonEntity.class);
        }
        
    }
    
    // Fills one row from the notice at position and rewires its listeners and tags. Each visual
    // choice below sets its views in both branches, so a recycled view doesn't keep the look of
    // its previous notice.
    public void bindViewHolder(NoticeViewHolder holder, int position) {
        
        NoticeEntity entity = notices.get(position);
        holder.contentContainer.setOnClickListener(this);
        holder.contentContainer.setTag(position);
        
        // 头像加载
        if (StringUtils2.isNotBlank(entity.getAvatar())) {
            // The URL is the API base URL plus the thumbnail path AppContext builds from the
            // avatar value. It is also stored as the view's tag, which AvatarLoadCallback compares
            // when the image arrives.
            String imageUrl = EnvironmentConfig.getInstance().getApiBaseUrl()
                    + AppContext.getInstance().getThumbnailUrl(entity.getAvatar());
            holder.avatar.setTag(imageUrl);
            // 图片加载
            ImageLoader2.getInstance().displayImage(MegrezApplication.getInstance(),
                            imageUrl,
                            holder.avatar,
                            context.getResources().getDrawable(R.mipmap.default_avatar),
                            new AvatarLoadCallback(this));
        } else {
            // Clearing the tag makes any load still running for this recycled view fail the
            // callback's URL check, so it cannot replace the default avatar.
            holder.avatar.setTag(null);
            holder.avatar.setImageResource(R.mipmap.default_avatar);    // 没有头像则显示默认头像
        }
        
        holder.authorText.setText(entity.getAuthor());
        holder.titleText.setText(entity.getTitle());    
        holder.sendTimeText.setText(DateUtils.formatDate("MM/dd HH:mm", entity.getCreateTime()));
        
        //附件处理
        if (entity.getAttachCount() == 0) {
            holder.titleText.setCompoundDrawables(null, null, null, null);
        } else {
            
            Drawable d = context.getResources().getDrawable(R.mipmap.attachment);
            // setCompoundDrawables draws nothing unless the drawable has bounds, hence the
            // explicit 20dp square.
            d.setBounds(0, 0, 
                    ActivityUtils.dpToPx(context, 20.0F), 
                    ActivityUtils.dpToPx(context, 20.0F));
            
            holder.titleText.setCompoundDrawables(d, null, null, null);    
            holder.titleText.setCompoundDrawablePadding(ActivityUtils.dpToPx(context, 10.0F));
        }
        
        //判断是语音通知还是普通通知
        if (entity.getContentType() == NoticeContentTypeEnum.Text.getValue()) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.voiceParent.setVisibility(View.GONE);
            holder.contentText.setText(entity.getContent());
        } else {
            holder.contentText.setVisibility(View.GONE);
            holder.voiceParent.setVisibility(View.VISIBLE);
            holder.voiceTimeText.setText(String.valueOf(entity.getVoiceLength())+"\"");
            
            // A new VoiceClickListener is built on each bind with the full download URL and this
            // row's own voice image view.
            holder.voiceParent.setOnClickListener(new VoiceClickListener(context, 
                    AppConstants.voiceDownloadDir, 
                    EnvironmentConfig.getInstance().getApiBaseUrl()+entity.getUrl(), 
                    entity.getVoiceLength(), 
                    holder.voiceImage));
        }
        
        //删除处理
        holder.deleteButton.setOnClickListener(this);
        holder.deleteButton.setTag(position);
        
        //处理签收
        if (entity.getNeedSign() == BooleanEnum.True.getValue()) {
            holder.signStateParent.setVisibility(View.VISIBLE);
            holder.divideLine.setVisibility(View.VISIBLE);
            
            if (entity.getSignFlag() == BooleanEnum.True.getValue()) {
                holder.signStateParent.setOnClickListener(null);
                holder.signStateParent.setClickable(false);
                holder.signStateParent.setBackgroundResource(R.color.common_third_background_color);
                holder.signStateText.setText("已签收");
                holder.signStateText.setTextColor(context.getResources().getColor(R.color.gray));
            } else {
                // The click listener is only attached for unsigned rows. Signed rows have it
                // cleared so a recycled view does not keep the listener from before.
                holder.signStateParent.setOnClickListener(this);
                holder.signStateParent.setTag(position);
                holder.signStateParent.setBackgroundResource(R.drawable.notice_received_item_sign_state_bg);
                holder.signStateText.setText("签收");
                holder.signStateText.setTextColor(context.getResources().getColor(R.color.white));
            }
        } else {    //不需要签收
            holder.signStateParent.setVisibility(View.GONE);
            holder.divideLine.setVisibility(View.GONE);
        }

        //是否已读
        if (entity.getReadFlag() == BooleanEnum.True.getValue()) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.gray));
            holder.sendTimeText.setTextColor(context.getResources().getColor(R.color.lightgray));
            holder.contentText.setTextColor(context.getResources().getColor(R.color.lightgray));
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.black));
            holder.sendTimeText.setTextColor(context.getResources().getColor(R.color.gray));
            holder.contentText.setTextColor(context.getResources().getColor(R.color.gray));
        }
        
        
    }
    
    public NoticeViewHolder createNoticeViewHolder(ViewGroup parent, int pos) {
        // The row is inflated with attachToRoot false because RecyclerView attaches the row view
        // itself; the pos argument is not used.
        return new NoticeViewHolder(this, LayoutInflater.from(context).inflate(R.layout.notice_not_received_list_item, parent, false));
    }
}
