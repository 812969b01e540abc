/*
 * Shows the reply tagged 589926 on MySubscribeActivity. It reads a state string from the
 * activity's intent, then sets the visibility of the no-data layout, the tips layout and the
 * subscription list from the returned ExamSubscribeEntity. A non-empty data list gets a new
 * ExamSubscribeGroupAdapter built with that state, and the batch code and return message are
 * filled in. The return-code switch runs last and can override the visibility chosen from the
 * list. A failed request shows the no-data layout and a toast with the String from obj.
 */
package net.ralrivel.project.megrez.function.exam;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.megrez.entity.DataListEntity;
import net.ralrivel.project.megrez.entity.ExamSubscribeEntity;
import net.ralrivel.project.megrez.function.exam.adapter.ExamSubscribeGroupAdapter;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class MySubscribeHandler extends Handler {
    /**
     * 所属界面实例
     */
    final MySubscribeActivity activity;

    MySubscribeHandler(MySubscribeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message closes the loading dialog before its tag is checked.
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            case 589926:
                if (msg.arg2 == 0) {
                    // stateStr is read again from the intent on each successful reply, and is null
                    // if no extra was passed. Both the tips test and the adapter below use it.
                    Intent intent = activity.getIntent();
                    activity.stateStr = intent.getStringExtra("stateStr");
                    ExamSubscribeEntity entity = (ExamSubscribeEntity) msg.obj;
                    if (entity == null) {
                        activity.noDataLayout.setVisibility(View.VISIBLE);
                        activity.tipsLayout.setVisibility(View.GONE);
                        activity.subscribeListView.setVisibility(View.GONE);
                        // This break leaves the outer switch, so the return-code handling below is
                        // skipped when the entity is null.
                        break;
                    }
                    String returnCode = entity.getReturnCode();
                    List<DataListEntity> dataList = entity.getDataList();
                    // Here visibility depends only on whether the list is empty; the return-code
                    // switch below may reverse it.
                    if (dataList == null || dataList.isEmpty()) {
                        activity.noDataLayout.setVisibility(View.VISIBLE);
                        activity.tipsLayout.setVisibility(View.GONE);
                        activity.subscribeListView.setVisibility(View.GONE);
                    } else {
                        // 列表非空时，状态为"3"或返回码为"-5"则显示小贴士提示
                        if ("3".equals(activity.stateStr) || "-5".equals(returnCode)) {
                            activity.tipsLayout.setVisibility(View.VISIBLE);
                        } else {
                            activity.tipsLayout.setVisibility(View.GONE);
                        }
                        activity.subscribeListView.setVisibility(View.VISIBLE);
                        // The adapter is given stateStr along with the data, and each reply
                        // replaces the activity's adapter with a new one.
                        activity.subscribeAdapter = new ExamSubscribeGroupAdapter(activity, dataList, activity.stateStr);
                        activity.subscribeListView.setAdapter(activity.subscribeAdapter);
                        activity.subscribeListView.setDividerHeight(0);
                        // The batch code and return message are updated only when the list has
                        // items, so an empty list leaves their earlier text.
                        activity.examBatchCodeView.setText(entity.getExamBatchCode());
                        activity.returnMessageView.setText(entity.getReturnMessage());
                    }
                    // This runs after the list branch and overrides its visibility: "0" forces the
                    // list visible even when empty, and "-1" to "-4" hide it even when it has
                    // items. A null return code leaves the visibility as it is.
                    switch (returnCode == null ? "" : returnCode) {
                        // Code "0" hides the tips even when stateStr is "3", because it runs after
                        // the tips check above.
                        case "0":
                            activity.noDataLayout.setVisibility(View.GONE);
                            activity.tipsLayout.setVisibility(View.GONE);
                            activity.subscribeListView.setVisibility(View.VISIBLE);
                            break;
                        case "-1":
                            activity.noDataLayout.setVisibility(View.VISIBLE);
                            activity.tipsLayout.setVisibility(View.GONE);
                            activity.subscribeListView.setVisibility(View.GONE);
                            break;
                        case "-2":
                            activity.noDataLayout.setVisibility(View.VISIBLE);
                            activity.tipsLayout.setVisibility(View.GONE);
                            activity.subscribeListView.setVisibility(View.GONE);
                            break;
                        case "-3":
                            activity.noDataLayout.setVisibility(View.VISIBLE);
                            activity.tipsLayout.setVisibility(View.GONE);
                            activity.subscribeListView.setVisibility(View.GONE);
                            break;
                        case "-4":
                            activity.noDataLayout.setVisibility(View.VISIBLE);
                            activity.tipsLayout.setVisibility(View.GONE);
                            activity.subscribeListView.setVisibility(View.GONE);
                            break;
                        // Worked case: code "-5" with an empty list. The list branch first shows
                        // no-data; this case then hides no-data and shows the tips and an empty
                        // list view.
                        case "-5":
                            activity.noDataLayout.setVisibility(View.GONE);
                            activity.tipsLayout.setVisibility(View.VISIBLE);
                            activity.subscribeListView.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    // On failure obj must be a String; the toast uses the application context.
                    String message = (String) msg.obj;
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    activity.tipsLayout.setVisibility(View.GONE);
                    activity.subscribeListView.setVisibility(View.GONE);
                    Toast.makeText(MegrezApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
