/*
 * Looks up the views of one inflated notice row once and configures the row's swipe layout.
 * NoticeListAdapter reads these fields directly in bindViewHolder and attaches its own click
 * handling to contentContainer, signStateParent and deleteButton.
 */
package net.ralrivel.project.megrez.function.message.notice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.RoundedImageView;
import net.ralrivel.project.megrezlib.widget.swipe.SwipeLayout;

class NoticeViewHolder extends RecyclerView.ViewHolder {
    
    final NoticeListAdapter adapter;
    
    SwipeLayout swipeLayout;           //滑动控件    
    RelativeLayout contentContainer;    //整个内容   
    RoundedImageView avatar;            //发布人头像
    TextView authorText;            //发布人名字
    TextView titleText;                //通知标题
    TextView sendTimeText;            //发送时间
    TextView contentText;            //内容描述
    
    //语音部分
    RelativeLayout voiceParent;     //语音
    /**
     * This view is passed to VoiceClickListener for the row's voice playback.
     */
    ImageView voiceImage;
    TextView voiceTimeText;
    
    /**
     * Shown only for notices that need signing, and given a click listener only while the notice
     * is unsigned.
     */
    LinearLayout signStateParent;    //签收部分
    TextView signStateText;
    
    LinearLayout deleteButton;                        //删除按钮
    /**
     * Hidden together with signStateParent when no signing is needed.
     */
    View divideLine;
    
    public NoticeViewHolder(NoticeListAdapter adapter, View itemView) {
        
        // super stores itemView, which RecyclerView uses when it recycles this holder.
        super(itemView);
        this.adapter = adapter;
        
        // Each ID must exist in notice_not_received_list_item and match its cast type. Otherwise
        // the cast fails, or a later call on a null view throws.
        swipeLayout = (SwipeLayout) itemView.findViewById(R.id.notice_not_received_list_item_swipelayout);
        swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);                            //拖拽方向
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);                            //以PullOut方式
        
        contentContainer = (RelativeLayout) itemView.findViewById(R.id.notice_not_received_list_item_content_container_rel);    //容器部分
        
        avatar = (RoundedImageView) itemView.findViewById(R.id.notice_not_received_list_item_release_avatar);
        authorText = (TextView) itemView.findViewById(R.id.notice_not_received_list_item_release_realname);
        titleText = (TextView) itemView.findViewById(R.id.notice_not_received_list_item_title);
        sendTimeText = (TextView) itemView.findViewById(R.id.notice_not_received_list_item_send_time);
        contentText = (TextView) itemView.findViewById(R.id.notice_not_received_list_item_content);
        voiceParent = (RelativeLayout) itemView.findViewById(R.id.notice_not_received_list_item_voice_parent);
        voiceImage = (ImageView) itemView.findViewById(R.id.notice_not_received_list_item_voice_img);
        voiceTimeText = (TextView) itemView.findViewById(R.id.notice_not_received_list_item_voice_time);
        signStateParent = (LinearLayout) itemView.findViewById(R.id.notice_not_received_list_item_sign_state_parent);
        signStateText = (TextView) itemView.findViewById(R.id.notice_not_received_list_item_sign_state);
        deleteButton = (LinearLayout) itemView.findViewById(R.id.notice_not_received_list_item_delete);
        divideLine = itemView.findViewById(R.id.notice_not_received_list_item_divide_line);
    }


}
