/*
 * Handles the confirm button of the ConfirmDialog that the adapter's onClick(int, int) opens. It
 * holds no position of its own. It reads adapter.selectedPosition, which that method stored just
 * before showing the dialog, and builds the resId and userId parameters. It sends the delete
 * request with the same code and handler as the per-row listener, so DeleteNoticeHandler removes
 * that same index on success.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrezlib.entity.CommonEntity;
import net.ralrivel.project.megrezlib.widget.dialog.ConfirmDialog;

class DeleteNoticeDialogConfirmListener implements View.OnClickListener {
    final NoticeReleasedAdapter adapter;
    final ConfirmDialog dialog;

    DeleteNoticeDialogConfirmListener(NoticeReleasedAdapter adapter, ConfirmDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //执行删除操作
        Map<String, String> params = new HashMap<>();
        params.put("resId", adapter.notices.get(adapter.selectedPosition).getResId());
        params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
        //发送RequestURI到后台
        HttpRequestHelper.request(ApiMethods.deleteNotice, AppConstants.apiVersion, params,
                this.adapter.handler, 589832, CommonEntity.class);
        dialog.dismiss();
    }
}
