/*
 * Receives results of background API calls for MessageSumFragment. arg1 carries the method code,
 * arg2 the status (0 means success) and obj the payload, which is a message string on failure.
 * Only code 589891 is handled: it sets the fragment's notice preview text from the notifier's
 * unread count and the NoticeMessage toggle; any other code is ignored.
 */
package net.ralrivel.project.megrez.function.message;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.dictionary.ToggleButtonTypeEnum;
import net.ralrivel.project.megrez.entity.AppNoticeEntity;

/**
 * Handler
 *
 */
class MessageSumHandler extends Handler {
    /**
     * 外层类MessageSumFragment
     */
    private final MessageSumFragment fragment;

    /**
     * 构造方法
     *
     * @param fragment
     */
    MessageSumHandler(MessageSumFragment fragment) {
        // The no-argument Handler constructor binds to the Looper of the thread creating it, which
        // is the thread handleMessage runs on.
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        /**
         * 获取接口后台操作调用标记
         */
        int methodCode = msg.arg1;
        /**
         * 获取接口后台请求成功标记
         */
        int success = msg.arg2;
        /**
         * 获取接口后台返回数据
         */
        Object data = msg.obj;
        switch (methodCode) {
            case 589891:
                /**
                 * 查询App内最新通知
                 */
                if (success != 0) {
                    // On failure obj is cast to String and shown as a toast; the preview text is
                    // left unchanged.
                    Toast.makeText(fragment.mainActivity, (String) data, Toast.LENGTH_SHORT).show();
                } else {
                    AppNoticeEntity appNotice = (AppNoticeEntity) data;
                    int unReadCount = fragment.notifier.getUnreadCount();
                    // The unread count decides first: zero clears the preview even if a notice was
                    // returned.
                    if (unReadCount == 0) {
                        /**
                         * 未读通告通知数量为0
                         */
                        fragment.noticeContentView.setText("");
                    } else {
                        /**
                         * 设置提示语
                         */
                        if (!fragment.appContainer.toggleSwitch(ToggleButtonTypeEnum.NoticeMessage.getValue())) {
                            fragment.noticeContentView.setText("您收到了一条新的通知");
                        } else {
                            fragment.noticeContentView.setText(appNotice.getTitle());
                        }
                    }
                }
                break;
        }
    }
}
