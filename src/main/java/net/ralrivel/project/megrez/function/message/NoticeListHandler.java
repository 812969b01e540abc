/*
 * Handles replies to NoticeListActivity's notice requests. It dismisses the loading dialog for
 * every message, then acts on code 589888 only. On failure it ends any pull animation and toasts
 * the message string. On success it either shows the no-data layout or binds the returned notices
 * to a new adapter.
 */
package net.ralrivel.project.megrez.function.message;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.function.message.notice.NoticeListAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * NoticeListActivity的Handler7
 *
 */
class NoticeListHandler extends Handler {
    /**
     * 外层类NoticeListActivity
     */
    private final NoticeListActivity activity;

    /**
     * 构造方法
     *
     * @param activity
     */
    NoticeListHandler(NoticeListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        /**
         * 关闭进度条
         */
        LoadingDialog.dismissLoading();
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
        /**
         * 接口调用结束，返回信息
         */
        switch (methodCode) {
            case 589888:
                /**
                 * 查询通知信息列表
                 */
                if (success != 0) {
                    // refreshView is null-checked because the handler may receive a message before
                    // onCreate has finished setting up the views.
                    if (activity.refreshView != null && activity.mode != 0) {
                        activity.refreshView.onRefreshComplete();
                    }
                    Toast.makeText(activity, (String) data, Toast.LENGTH_SHORT).show();
                } else {
                    // The refresh animation is ended only after a pull; the initial load leaves
                    // mode at 0. A failed reply ends it in the branch above.
                    if (activity.refreshView != null && activity.mode != 0) {
                        activity.refreshView.onRefreshComplete();
                    }

                    // An unchecked cast; the request's TypeToken declares List<NoticeEntity>,
                    // which is what obj is expected to hold on success.
                    List<NoticeEntity> notices = (List<NoticeEntity>) data;

                    // Both null and an empty list show the no-data layout and hide the whole
                    // refresh view, including its pull gesture.
                    if (notices == null || notices.isEmpty()) {
                        activity.noDataLayout.setVisibility(View.VISIBLE);
                        activity.refreshView.setVisibility(View.GONE);
                    } else {
                        activity.noDataLayout.setVisibility(View.GONE);
                        activity.refreshView.setVisibility(View.VISIBLE);
                        // A new adapter is built for every successful reply and replaces the
                        // RecyclerView's previous one.
                        activity.noticeAdapter = new NoticeListAdapter(activity, notices);
                        activity.recyclerView.setAdapter(activity.noticeAdapter);
                    }
                }
                break;
        }
    }
}
