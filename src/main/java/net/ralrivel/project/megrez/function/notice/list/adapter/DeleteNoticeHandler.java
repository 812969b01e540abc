/*
 * Receives delete replies for NoticeReleasedAdapter. Every message first dismisses the loading
 * dialog. A message whose arg1 is 589832, the code both confirm listeners pass to
 * HttpRequestHelper, removes the notice at selectedPosition and redraws the list when arg2 is 0,
 * and otherwise shows msg.obj as a short toast.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class DeleteNoticeHandler extends Handler {
    final NoticeReleasedAdapter adapter;

    DeleteNoticeHandler(NoticeReleasedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            case 589832://删除通知
                if (msg.arg2 == 0) {//删除成功
                    adapter.notices.remove(adapter.selectedPosition);
                    adapter.notifyDataSetChanged();
                } else {//删除失败
                    // msg.obj is cast to String, so a failure reply has to carry its message text
                    // there.
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(adapter.context, errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
