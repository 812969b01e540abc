/*
 * Handles replies to the sign and delete requests that the adapter and its dialog listeners send,
 * and switches on msg.arg1 to choose the action. Each branch works on adapter.selectedPosition,
 * the row recorded when the request was sent. An arg2 of 0 applies the change; any other arg2
 * shows msg.obj as a short toast. Whenever a notice turns from unread to read, the unread counter
 * in MessageNotifier drops by one, floored at zero.
 */
package net.ralrivel.project.megrez.function.message.notice;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.function.notice.list.NoticeReceivedDetailActivity;
import net.ralrivel.project.megrez.global.MessageNotifier;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

@SuppressWarnings("rawtypes")
class NoticeHandler extends Handler {
    
    final NoticeListAdapter adapter;
    NoticeHandler(NoticeListAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // This runs first for every message, whatever arg1 holds, so the indicator closes on both
        // branches of every case.
        LoadingDialog.dismissLoading();    
        switch (msg.arg1) {
            case 589831:    //签收
                if (msg.arg2 == 0) {
                    // Acts on selectedPosition, set when the request was sent and moved up when an
                    // earlier notice is opened meanwhile.
                    NoticeEntity entity = adapter.notices.get(adapter.selectedPosition);
                    
                    // The count drops only on the change from unread to read, so the same notice
                    // never lowers it twice. For example, a count of 0 gives -1, which is stored
                    // as 0.
                    if (entity.getReadFlag() == BooleanEnum.False.getValue()) {
                        entity.setReadFlag(BooleanEnum.True.getValue());
                        MessageNotifier messageNotifier = MessageNotifier.getInstance();
                        
                        int unreadCount = messageNotifier.getUnreadCount() - 1;
                        messageNotifier.setUnreadCount(unreadCount < 0 ? 0 : unreadCount);
                    }
                    
                    entity.setSignFlag(BooleanEnum.True.getValue());
                    // A signed notice stays in the list; rebinding its row shows the signed state
                    // and the read colours.
                    adapter.notifyItemChanged(adapter.selectedPosition);    //已签收
                    
                    Intent intent = new Intent(adapter.context, NoticeReceivedDetailActivity.class);
                    intent.putExtra("resId", entity.getResId());
                    adapter.context.startActivity(intent);
                } else {
                    String errorMsg = (String)msg.obj;
                    Toast.makeText(adapter.context, errorMsg, Toast.LENGTH_SHORT).show();
                }
                
                break;
            case 589832:    //删除
                if (msg.arg2 == 0) {
                    adapter.notices.remove(adapter.selectedPosition);
                    // notifyItemRemoved starts the removal animation. notifyDataSetChanged then
                    // rebinds all rows, so the position tags set in bindViewHolder match the
                    // shifted list.
                    adapter.notifyItemRemoved(adapter.selectedPosition);                        //展示删除动画
                    adapter.notifyDataSetChanged();
                } else {
                    String errorMsg = (String)msg.obj;
                    Toast.makeText(adapter.context, errorMsg, Toast.LENGTH_SHORT).show();
                }
                
                break;
            case 589833:
                
                if (msg.arg2 == 0) {
                    
                    // This follows the sign flow without setting signFlag: the unread count is
                    // lowered if needed, the notice is marked read, its detail screen opens, and
                    // the row leaves the list.
                    if (adapter.notices.get(adapter.selectedPosition).getReadFlag() == BooleanEnum.False.getValue()) {
                        MessageNotifier messageNotifier = MessageNotifier.getInstance();
                        int unreadCount = messageNotifier.getUnreadCount() - 1;
                        messageNotifier.setUnreadCount(unreadCount < 0 ? 0 : unreadCount);
                    }
                    
                    adapter.notices.get(adapter.selectedPosition).setReadFlag(BooleanEnum.True.getValue());
                    Intent intent = new Intent(adapter.context, NoticeReceivedDetailActivity.class);
                    intent.putExtra("resId", adapter.notices.get(adapter.selectedPosition).getResId());
                    adapter.context.startActivity(intent);
                    adapter.notices.remove(adapter.selectedPosition);
                    adapter.notifyItemRemoved(adapter.selectedPosition);    //展示删除动画
                    adapter.notifyDataSetChanged();
                } else {
                    String errorMsg = (String)msg.obj;
                    Toast.makeText(adapter.context, errorMsg, Toast.LENGTH_SHORT).show();
                }
                
                break;
        }
    }
}
